/*
 * Holds the mod's shared logger, named weatherrefind.
 */
package dev.quabedex.weatherrefind;

import org.slf4j.*;

public class WeatherRefind {
    public static final Logger LOGGER = LoggerFactory.getLogger("weatherrefind");
}
