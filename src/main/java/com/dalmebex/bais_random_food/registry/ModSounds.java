/*
 * Prepares deferred registration of a single sound event, tea_drink, which only takes effect once
 * SOUND_EVENTS is attached to the mod event bus.
 */
package com.dalmebex.bais_random_food.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "bais_random_food");

    public static final DeferredHolder<SoundEvent, SoundEvent> TEA_DRINK =
            SOUND_EVENTS.register("tea_drink",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("bais_random_food", "tea_drink")
                    ));
}
