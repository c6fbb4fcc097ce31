// Stand-in for Cobblemon's Priority: the keys an ability pool groups its abilities under.
package com.cobblemon.mod.common.api;

public enum Priority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST
}
