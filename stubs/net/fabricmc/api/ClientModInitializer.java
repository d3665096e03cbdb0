// Stand-in for Fabric Loader's client entrypoint type; no registry here serves Fabric.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
