/*
 * Stand-in for the Leonids particle library, which no registry here serves: a particle renderer is
 * not rebuilt. Only the members the app calls; nothing is drawn.
 */
package com.plattysoft.leonids.modifiers;

public class ScaleModifier {

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
    }
}
