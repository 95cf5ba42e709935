/*
 * Lets components be added with GridBagConstraints written as text: addLayoutComponent sends
 * strings to parse, which walks the characters with one ParseContext cursor and reads key=value
 * pairs separated by commas. Plain keys are set by reflection onto the public instance fields of
 * GridBagConstraints, int fields also taking the class's static int constants by name. Insets go
 * through a sub-parser that records in the context which edges were seen. Every malformed input
 * ends in an IllegalArgumentException from refuse that quotes the whole text.
 */
package com.pririto.framework.layout;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Ein {@link GridBagLayout}, dessen Constraints als Text angegeben werden, z.B.<br>
 * <i>gridx=0, gridy=1, anchor=CENTER, fill=HORIZONTAL, insets=[2,2,2,2]</i><br>
 * Die Schlüssel sind die Feldnamen von {@link GridBagConstraints}, anchor und fill nehmen deren
 * Konstantennamen. Insets werden als [top,left,bottom,right] oder benannt als
 * [top=1,left=2,...] angegeben. Nicht angegebene Werte behalten die Vorgaben von
 * {@link GridBagConstraints}.
 */
public class StringGridBagLayout extends GridBagLayout {

    private static final long serialVersionUID = -3420546127396216937L;

    public StringGridBagLayout() {
        super();
    }

    /**
     * Takes the constraints as text; anything else goes to {@link GridBagLayout}.
     * 
     * @throws IllegalArgumentException
     *             if the text can't be read.
     */
    @Override
    public void addLayoutComponent(Component component, Object constraints) {
        if (constraints instanceof String) {
            super.addLayoutComponent(component, parse((String) constraints));
        } else {
            super.addLayoutComponent(component, constraints);
        }
    }

    /**
     * @return the constraints that the text names.
     * @throws IllegalArgumentException
     *             if the text can't be read.
     */
    protected GridBagConstraints parse(String text) {
        GridBagConstraints result = new GridBagConstraints();
        ParseContext context = new ParseContext(text.toCharArray());
        // On an empty or all-blank text skipBlanks marks the context done, so the loop never runs
        // and the default constraints come back.
        skipBlanks(context);
        while (!context.isDone()) {
            // The key runs to the next '='; when none follows, as in "gridx" alone, readUntil
            // stops at the end and expect refuses the text.
            String key = readUntil(context, "=", text).trim();
            expect(context, '=', text);
            skipBlanks(context);
            // Insets need their own reader because the bracketed value contains commas that would
            // otherwise end it early. The edge flags live in the context of the whole text and are
            // never cleared here, so a second insets entry finds its edges already seen and is
            // refused.
            if ("insets".equals(key)) {
                result.insets = parseInsets(context, text);
            } else {
                // The value runs to the next comma or the end; "weightx=0.5" sets the double field
                // weightx to 0.5.
                apply(result, key, readUntil(context, ",", text).trim(), text);
            }
            skipBlanks(context);
            // Only the end or a comma may follow a value; "gridx=0," still parses, because
            // skipBlanks after the comma reaches the end and marks the context done.
            if (isAtEnd(context)) {
                context.setDone(true);
            } else {
                expect(context, ',', text);
                skipBlanks(context);
            }
        }
        return result;
    }

    private Insets parseInsets(ParseContext context, String text) {
        Insets insets = new Insets(0, 0, 0, 0);
        // Entries are read up to a comma or ']', and the character that stopped each entry is
        // consumed.
        expect(context, '[', text);
        boolean closed = false;
        while (!closed) {
            String entry = readUntil(context, ",]", text).trim();
            // Reaching the end before ',' or ']' means the bracket never closed, e.g. "[1,2".
            if (isAtEnd(context)) {
                throw refuse(text, "unclosed insets");
            }
            closed = (']' == current(context));
            context.incrementIndex();
            int separator = entry.indexOf('=');
            // An entry with '=' names its edge, e.g. "left=2"; one without takes the next unseen
            // edge in top, left, bottom, right order, and an empty entry as in "[]" fails in
            // readInt.
            if (0 <= separator) {
                context.setNamedValueSeen(true);
                setEdge(context, insets, entry.substring(0, separator).trim(), readInt(entry.substring(separator + 1).trim(), text), text);
            } else {
                context.setUnnamedValueSeen(true);
                setEdge(context, insets, nextUnseenEdge(context), readInt(entry, text), text);
            }
            // Mixing the two forms, as in "[1,left=2]", is refused as soon as both flags are set.
            if (context.isNamedValueSeen() && context.isUnnamedValueSeen()) {
                throw refuse(text, "insets given both by name and by position");
            }
        }
        // Positional insets must fill all four edges, so "[1,2,3]" is refused; named insets may
        // give only some edges and keep 0 for the rest.
        if (context.isUnnamedValueSeen() && !context.edgesSeen()) {
            throw refuse(text, "insets by position need all four edges");
        }
        return insets;
    }

    /**
     * Answers "" once all four edges are taken, which setEdge refuses, so a fifth positional value
     * as in "[1,2,3,4,5]" fails.
     */
    private String nextUnseenEdge(ParseContext context) {
        if (!context.isTopSeen()) {
            return "top";
        } else if (!context.isLeftSeen()) {
            return "left";
        } else if (!context.isBottomSeen()) {
            return "bottom";
        } else if (!context.isRightSeen()) {
            return "right";
        }
        return "";
    }

    /**
     * Each edge may be set once per text; an unknown name such as "middle" or a repeat such as
     * "[top=1,top=2]" is refused.
     */
    private void setEdge(ParseContext context, Insets insets, String edge, int value, String text) {
        if ("top".equals(edge) && !context.isTopSeen()) {
            insets.top = value;
            context.setTopSeen(true);
        } else if ("left".equals(edge) && !context.isLeftSeen()) {
            insets.left = value;
            context.setLeftSeen(true);
        } else if ("bottom".equals(edge) && !context.isBottomSeen()) {
            insets.bottom = value;
            context.setBottomSeen(true);
        } else if ("right".equals(edge) && !context.isRightSeen()) {
            insets.right = value;
            context.setRightSeen(true);
        } else {
            throw refuse(text, "wrong or repeated edge of the insets");
        }
    }

    /**
     * Sets the field of {@link GridBagConstraints} that the key names; int fields take a number or
     * a constant name of {@link GridBagConstraints}, double fields a number.
     */
    private void apply(GridBagConstraints constraints, String key, String value, String text) {
        try {
            // getField finds only public fields; static ones, such as the constant CENTER, are
            // refused so that only instance fields serve as keys.
            Field field = GridBagConstraints.class.getField(key);
            if (Modifier.isStatic(field.getModifiers())) {
                throw refuse(text, "no constraint " + key);
            }
            if (int.class == field.getType()) {
                field.setInt(constraints, readIntOrConstant(value, text));
            } else if (double.class == field.getType()) {
                field.setDouble(constraints, Double.parseDouble(value));
            } else {
                throw refuse(text, "no constraint " + key);
            }
        } catch (NoSuchFieldException e) {
            throw refuse(text, "no constraint " + key);
        } catch (NumberFormatException e) {
            // Only Double.parseDouble gets here, as readInt and readIntOrConstant turn bad numbers
            // into their own refusals.
            throw refuse(text, "no number " + value);
        } catch (IllegalAccessException e) {
            throw refuse(text, "no constraint " + key);
        }
    }

    private int readIntOrConstant(String value, String text) {
        // A value starting with a letter must name a static int field, e.g. "RELATIVE"; "gridx" as
        // a value is refused, while "-1" goes to readInt.
        if (!value.isEmpty() && Character.isLetter(value.charAt(0))) {
            try {
                Field constant = GridBagConstraints.class.getField(value);
                if (Modifier.isStatic(constant.getModifiers()) && int.class == constant.getType()) {
                    return constant.getInt(null);
                }
            } catch (NoSuchFieldException e) {
                // refused below
            } catch (IllegalAccessException e) {
                // refused below
            }
            throw refuse(text, "no constant " + value);
        }
        return readInt(value, text);
    }

    /**
     * Callers trim first; Integer.parseInt refuses blanks, empty text and values outside the int
     * range.
     */
    private int readInt(String value, String text) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw refuse(text, "no number " + value);
        }
    }

    /**
     * Stops before any character listed in stops and leaves it unconsumed for expect or the caller
     * to check; reads to the end if none comes.
     */
    private String readUntil(ParseContext context, String stops, String text) {
        StringBuilder result = new StringBuilder();
        while (!isAtEnd(context) && stops.indexOf(current(context)) < 0) {
            result.append(current(context));
            context.incrementIndex();
        }
        return result.toString();
    }

    private void expect(ParseContext context, char expected, String text) {
        if (isAtEnd(context) || expected != current(context)) {
            // The index in the message is the offset into the text where the expected character
            // was missing.
            throw refuse(text, "'" + expected + "' expected at " + context.getIndex());
        }
        context.incrementIndex();
    }

    private void skipBlanks(ParseContext context) {
        while (!isAtEnd(context) && Character.isWhitespace(current(context))) {
            context.incrementIndex();
        }
        // Reaching the end here is what ends parse's loop, for empty texts and trailing commas
        // alike.
        if (isAtEnd(context)) {
            context.setDone(true);
        }
    }

    private boolean isAtEnd(ParseContext context) {
        return context.getIndex() >= context.getChars().length;
    }

    private char current(ParseContext context) {
        return context.getChars()[context.getIndex()];
    }

    /**
     * Returns rather than throws, so callers write throw refuse(...), which also ends branches in
     * methods that must return a value.
     */
    private IllegalArgumentException refuse(String text, String reason) {
        return new IllegalArgumentException("Falsche Angabe \"" + text + "\": " + reason);
    }
}
