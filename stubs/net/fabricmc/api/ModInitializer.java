// Stand-in for Fabric Loader's main entrypoint type; no registry here serves Fabric.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
