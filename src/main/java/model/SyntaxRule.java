/*
 * Immutable pairing of a pattern with two colour resources, one for each theme, so one rule serves
 * both night and day.
 */
package model;

import java.util.regex.Pattern;

/**
 * A highlighting rule: every match of the pattern gets the colour resource of the current theme.
 * The first rule of a language marks the error line instead.
 */
public final class SyntaxRule {
    public final Pattern pattern;
    public final int nightColor;
    public final int dayColor;

    public SyntaxRule(Pattern pattern, int nightColor, int dayColor) {
        this.pattern = pattern;
        this.nightColor = nightColor;
        this.dayColor = dayColor;
    }
}
