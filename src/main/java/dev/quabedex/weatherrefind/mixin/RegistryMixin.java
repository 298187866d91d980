/*
 * Runs the mod's particle registration at the start of each freeze call on the built-in
 * registries.
 */
package dev.quabedex.weatherrefind.mixin;

import dev.quabedex.weatherrefind.ModParticles;

import net.minecraft.core.registries.BuiltInRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BuiltInRegistries.class)
public class RegistryMixin {
    /**
     * HEAD places the registration ahead of the freeze logic, so the entries are added first.
     */
    @Inject(method = "freeze", at = @At("HEAD"))
    private static void weatherrefind$registerBeforeFreeze(CallbackInfo ci) {
        ModParticles.register();
    }
}
