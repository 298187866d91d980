// Stand-in for Fabric API's client tick events: Minecraft fires END_CLIENT_TICK after each client tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.*;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    public static final class Event {
        private final List<EndTick> handlers = new ArrayList<>();

        public void register(EndTick handler) { handlers.add(handler); }

        public EndTick invoker() { return client -> handlers.forEach(handler -> handler.onEndTick(client)); }
    }
}
