/*
 * Mixin into the weather effect renderer that, while REDUCE_VANILLA_RAIN is true, cancels both
 * rain-particle ticking and weather render-state extraction at method entry; the flag is read on
 * every call, so a change applies on the next invocation.
 */
package dev.quabedex.weatherrefind.mixin;

import dev.quabedex.weatherrefind.WeatherRefindConfig;

import net.minecraft.client.renderer.WeatherEffectRenderer;
import net.minecraft.client.renderer.state.level.WeatherRenderState;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WeatherEffectRenderer.class)
public abstract class WeatherRendererMixin {
    /**
     * Injecting at HEAD and cancelling skips the whole vanilla body; with the flag off, vanilla
     * runs unchanged.
     */
    @Inject(method = "tickRainParticles", at = @At("HEAD"), cancellable = true)
    private void weatherrefind$cancelTickRainParticles(CallbackInfo ci) {
        if (WeatherRefindConfig.REDUCE_VANILLA_RAIN.get()) {
            ci.cancel();
        }
    }

    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void weatherrefind$cancelWeatherRender(Level level, int ticks, float partialTick, Vec3 cameraPosition,
                                                  WeatherRenderState reusedState, CallbackInfo ci) {
        if (WeatherRefindConfig.REDUCE_VANILLA_RAIN.get()) {
            // The state object is reused, so it is cleared before cancelling; otherwise it would
            // keep whatever the last extraction wrote.
            reusedState.reset();
            ci.cancel();
        }
    }
}
