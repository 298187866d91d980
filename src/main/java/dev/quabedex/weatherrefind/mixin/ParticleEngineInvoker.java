/*
 * Exposes the target class's own register method so other mixin code can attach a particle
 * provider to a particle type.
 */
package dev.quabedex.weatherrefind.mixin;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_702.class)
public interface ParticleEngineInvoker {
    @Invoker("register")
    <T extends class_2394> void invokeRegister(class_2396<T> type, class_702.class_4091<T> provider);
}
