/*
 * Holds the mod's id and a logger named after it, and writes one log line when a loader entry
 * class calls init.
 */
package party.extras.cobblemon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point, shared by every loader entry class.
 */
public class CobblemonPartyExtras {
    public static final String MOD_ID = "cobblemon_party_extras";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Runs once, when the loader entry class is constructed. The mixins do the rest.
     */
    public static void init() {
        LOGGER.info("Cobblemon Party Extras loaded");
    }
}
