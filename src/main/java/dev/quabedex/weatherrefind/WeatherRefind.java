package dev.quabedex.weatherrefind;

import org.slf4j.*;

public class WeatherRefind {
    public static final String MOD_ID = "weatherrefind";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
}
