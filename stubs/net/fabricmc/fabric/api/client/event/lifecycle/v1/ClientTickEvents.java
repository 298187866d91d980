// Stand-in for Fabric API's client tick events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    public static final class Event {
        private final List<Consumer<Minecraft>> handlers = new ArrayList<>();

        public void register(Consumer<Minecraft> handler) { handlers.add(handler); }
        public void invoke(Minecraft client) { handlers.forEach(handler -> handler.accept(client)); }
    }
}
