/*
 * Hooks the target engine so two custom weather particle types get providers when it is built and
 * are drawn after its normal render pass. Registration works by casting this to
 * ParticleEngineInvoker, which both mixins apply to the same class. Rendering reads the engine's
 * shadowed map of render type to particle queue, draws each custom type's queue into one buffer,
 * then resets depth and blend state.
 */
package dev.quabedex.weatherrefind.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.quabedex.weatherrefind.ModParticles;
import dev.quabedex.weatherrefind.particle.RefinedRainParticle;
import dev.quabedex.weatherrefind.particle.RefinedSnowParticle;

import java.util.Map;
import java.util.Queue;

import net.minecraft.class_1060;
import net.minecraft.class_2396;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_757;
import net.minecraft.class_765;
import net.minecraft.class_9801;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_702.class)
public abstract class ParticleEngineMixin {

    /**
     * Looked up by each custom RENDER_TYPE key; only read here, never changed.
     */
    @Shadow private Map<class_3999, Queue<class_703>> field_3830;
    /**
     * Handed to each render type when it begins its buffer.
     */
    @Shadow @Final private class_1060 field_3831;

    /**
     * At RETURN the constructor has finished, so the invoked register calls act on a fully built
     * instance.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void weatherrefind$registerParticles(CallbackInfo ci) {
        // Register our particles when the particle engine is created

        ((ParticleEngineInvoker) this).invokeRegister((class_2396) ModParticles.RAIN, RefinedRainParticle.Provider::new);
        ((ParticleEngineInvoker) this).invokeRegister((class_2396) ModParticles.SNOW, RefinedSnowParticle.Provider::new);
    }

    /**
     * TAIL runs after the engine's own render finishes, so the custom types draw after the
     * built-in ones; the descriptor must match the target exactly or the hook fails.
     */
    @Inject(method = "render(Lnet/minecraft/client/renderer/LightTexture;Lnet/minecraft/client/Camera;F)V", at = @At("TAIL"))
    private void weatherrefind$renderCustomTypes(class_765 lightTexture, class_4184 camera, float partialTick, CallbackInfo ci) {
        // Paired with method_3315 below so the two calls bracket the custom draws.
        lightTexture.method_3316();
        RenderSystem.enableDepthTest();

        // Render our custom particles
        weatherrefind$renderType(RefinedRainParticle.RENDER_TYPE, camera, partialTick);
        // Rain draws before snow; a type with no queued particles draws nothing.
        weatherrefind$renderType(RefinedSnowParticle.RENDER_TYPE, camera, partialTick);

        // Reset so rendering after this hook sees depth writes on and blending off.
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        lightTexture.method_3315();
        RenderSystem.enableDepthTest();
    }

    @Unique
    private void weatherrefind$renderType(class_3999 type, class_4184 camera, float partialTick) {
        // Null when no particle of this render type has been queued.
        Queue<class_703> queue = field_3830.get(type);

        if (queue != null && !queue.isEmpty()) {
            // The shader is set only when there is something to draw.
            RenderSystem.setShader(class_757::method_34546);

            class_289 tesselator = class_289.method_1348();
            // If this returns null the method exits and no particles are drawn.
            class_287 bufferbuilder = type.method_18130(tesselator, this.field_3831);

            if (bufferbuilder == null) {
                return;
            }

            // Every particle writes into the same buffer, so the whole type is drawn in one call.
            for (class_703 particle : queue) {
                particle.method_3074(bufferbuilder, camera, partialTick);
            }

            // The result may be null, so the draw only happens when it is not.
            class_9801 meshData = bufferbuilder.method_60794();
            if (meshData != null) {
                class_286.method_43433(meshData);
            }
        }
    }
}
