// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private boolean frozen;

    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        if (registry.frozen) throw new IllegalStateException("Registry frozen: " + id);
        // Repeated ids or values pass silently here; Minecraft's registries reject duplicates.
        registry.keys.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) { return keys.get(value); }
    public void freeze() { frozen = true; }
}
