// Stand-in for Fabric API's living entity events: a death goes ahead unless a listener returns false.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
    public static final Event<AllowDeath> ALLOW_DEATH = EventFactory.createArrayBacked(AllowDeath.class,
            listeners -> (entity, damageSource, amount) -> {
                for (AllowDeath listener : listeners) {
                    if (!listener.allowDeath(entity, damageSource, amount)) {
                        return false;
                    }
                }
                return true;
            });

    public interface AllowDeath {
        boolean allowDeath(LivingEntity entity, DamageSource damageSource, float amount);
    }
}
