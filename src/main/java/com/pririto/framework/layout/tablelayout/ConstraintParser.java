/*
 * Applies key/value pairs from a constraint string to one StringTableLayoutConstraint, and for the
 * inset keys to the component itself. applyConstraint lowercases the key and looks it up in a
 * static table of strategies, each registered under several aliases. A key not in that table is
 * checked against the anchor, fill and inset keys, and any other key is ignored. Anchor and fill
 * words are translated through per-instance tables into horizontal and vertical alignment words.
 * Calls on one parser accumulate into the same constraint, so a later key overwrites an earlier
 * one: anchor=west then fill=horizontal ends with hAlign full and vAlign center.
 */
package com.pririto.framework.layout.tablelayout;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Parses constraints denoted in Map-style, i.e.<br>
 * <i>column=1, width=2</i>
 */
public class ConstraintParser {

    /**
     * Alignment words written by the anchor and fill translations; they are stored as given, in
     * lowercase.
     */
    private static final String FULL_STRING = "full";

    private static final String BOTTOM_STRING = "bottom";

    private static final String TOP_STRING = "top";

    private static final String RIGHT_STRING = "right";

    private static final String LEFT_STRING = "left";

    private static final String CENTER_STRING = "center";

    /**
     * One strategy per family of key aliases; it gets the raw text value and parses it itself, so
     * a non-numeric value for a numeric key throws NumberFormatException out of applyConstraint.
     */
    private interface IConstraintApplication {

        void applyConstraint(StringTableLayoutConstraint constraint,
                Component component, String value);
    }

    /**
     * The single target shared by every call on this parser; values are never reset between calls,
     * only overwritten.
     */
    private final StringTableLayoutConstraint layoutConstraint;

    /**
     * Map containing pairs from parameter name and constraint application
     * strategy<br>
     * i.e. "xpos"=>...
     */
    private static final Map<String, IConstraintApplication> APPLICATION_MAP = buildApplicationMap();

    /**
     * @param constraintToFill
     *            The constraint to modify for the cases when a constraint
     *            should be applied
     */
    public ConstraintParser(StringTableLayoutConstraint constraintToFill) {
        layoutConstraint = constraintToFill;
    }

    /**
     * Maps every alias to the same strategy instance; an alias given twice would keep only the
     * last mapping.
     */
    private static void addToMap(Map<String, IConstraintApplication> map,
            IConstraintApplication application, String... keys) {
        for (String key : keys) {
            map.put(key, application);
        }
    }

    /**
     * Runs once during class initialization. All aliases are lowercase, which is what lets
     * applyConstraint match keys case-insensitively by lowercasing them.
     */
    private static Map<String, IConstraintApplication> buildApplicationMap() {
        Map<String, IConstraintApplication> result = new HashMap<String, IConstraintApplication>();
        addToMap(result, new IConstraintApplication() {
            @Override
            public void applyConstraint(
                    StringTableLayoutConstraint constraint, Component component,
                    String value) {
                // The value is a column index that skips spacer columns, converted here to a real
                // index. With columns [col, spacer, col], column=1 becomes 2.
                constraint
                        .setXpos(constraint.getSpecification().getColumnIndexWithSpacerColumns(
                                Integer.parseInt(value)));
            }
        }, "xpos", "gridx", "column", "x", "xposition");
        addToMap(result, new IConstraintApplication() {
            @Override
            public void applyConstraint(
                    StringTableLayoutConstraint constraint, Component component,
                    String value) {
                // Same conversion as for columns: row=1 over rows [row, spacer, row] becomes 2.
                constraint.setYpos(constraint.getSpecification()
                        .getRowIndexWithSpacerRows(Integer.parseInt(value)));
            }
        }, "ypos", "gridy", "row", "y", "yposition");
        addToMap(result, new IConstraintApplication() {
            @Override
            public void applyConstraint(
                    StringTableLayoutConstraint constraint, Component component,
                    String value) {
                // Stored as a count of non-spacer columns; getTableConstraints turns it into the
                // real last column.
                constraint.setWidth(Integer.parseInt(value));
            }
        }, "width", "xspan", "columnspan", "w", "colspan");
        addToMap(result, new IConstraintApplication() {
            @Override
            public void applyConstraint(
                    StringTableLayoutConstraint constraint, Component component,
                    String value) {
                constraint.setHeight(Integer.parseInt(value));
            }
        }, "height", "yspan", "rowspan", "h");
        addToMap(result, new IConstraintApplication() {
            @Override
            public void applyConstraint(
                    StringTableLayoutConstraint constraint, Component component,
                    String value) {
                // Stored verbatim with no translation, unlike anchor and fill.
                constraint.setHAlign(value);
            }
        }, "horizontalalign", "horizontalalignment", "halign");
        addToMap(result, new IConstraintApplication() {
            @Override
            public void applyConstraint(
                    StringTableLayoutConstraint constraint, Component component,
                    String value) {
                constraint.setVAlign(value);
            }
        }, "verticalalign", "verticalalignment", "valign");
        return result;
    }

    /**
     * Applies the constraint to the internal constraint
     * 
     * @param component
     *            The component to modify (in some cases)
     * @param key
     *            The key to use for filling the constraint
     * @param value
     *            The value to put into the constraint
     */
    public void applyConstraint(Component component, String key, String value) {
        // A null key is rejected at once, because toLowerCase below would fail on it.
        if (null == key) {
            throw new IllegalArgumentException(
                    "Could not resolve constraint with key null and value "
                            + value);
        }
        // "Column" becomes "column" and so matches the lowercase map keys.
        String lowerCaseKey = key.toLowerCase();
        if (APPLICATION_MAP.containsKey(lowerCaseKey)) {
            APPLICATION_MAP.get(lowerCaseKey).applyConstraint(layoutConstraint,
                    component, value);
        } else {
            // The original key is passed on, since these checks ignore case themselves.
            applyMoreExoticConstraint(component, key, value);
        }
    }

    /**
     * The checks are not chained with else, but the keys are distinct, so at most one branch runs;
     * an unmatched key changes nothing and raises no error.
     */
    private void applyMoreExoticConstraint(Component component, String key,
            String value) {
        if ("anchor".equalsIgnoreCase(key)) {
            applyAnchorConstraint(value);
        }
        if ("fill".equalsIgnoreCase(key)) {
            applyFillConstraint(value);
        }
        if ("insets".equalsIgnoreCase(key) || "margins".equalsIgnoreCase(key)
                || "border".equalsIgnoreCase(key)) {
            applyInsetsConstraint(component, value);
        }
    }

    private void applyInsetsConstraint(Component component,
            String constraintValue) {
        // Brackets, colons and blanks all separate numbers, so "[1:2:3:4]" gives four tokens.
        StringTokenizer valueTokenizer = new StringTokenizer(constraintValue,
                "[]: ");
        // Exactly four values are required, in the order top, left, bottom, right.
        if (valueTokenizer.countTokens() != 4) {
            throw new IllegalArgumentException(
                    "Falsche Anzahl Parameter: [o, l, u, r]");
        }

        int top = parseInsetValue(valueTokenizer.nextToken());
        int left = parseInsetValue(valueTokenizer.nextToken());
        int bottom = parseInsetValue(valueTokenizer.nextToken());
        int right = parseInsetValue(valueTokenizer.nextToken());
        // Checked only after the values are parsed, so a wrong count is reported before a wrong
        // component type.
        if (!(component instanceof JComponent)) {
            throw new IllegalArgumentException(
                    "Given component is not a JComponent: " + component);
        }
        JComponent jComponent = (JComponent) component;
        // The new empty border goes outside the component's current border, which is kept inside.
        // Each further inset key wraps another layer around it.
        jComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(top, left, bottom, right), jComponent
                .getBorder()));
    }

    /**
     * A token that is not an integer becomes 0, so "[1:x:3:4]" gives left = 0 and raises no error.
     */
    private int parseInsetValue(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected void applyAnchorConstraint(String anchor) {
        applyTranslatedConstraint(anchor, anchorTranslations);
    }

    /**
     * Each entry whose keyword equals the value, ignoring case, is applied. The keywords are
     * distinct, so at most one matches, and an unknown word leaves the constraint unchanged.
     */
    private void applyTranslatedConstraint(String translationKeyword,
            OptionTranslation[] translations) {
        for (OptionTranslation element : translations) {
            if (element.fitsKey(translationKeyword)) {
                applyTranslation(element);
            }
        }
    }

    /**
     * A null side means "leave as is": fill=none changes nothing, and fill=horizontal replaces
     * only the horizontal alignment.
     */
    private void applyTranslation(OptionTranslation element) {
        if (element.hasHAlign()) {
            layoutConstraint.setHAlign(element.getHAlign());
        }
        if (element.hasVAlign()) {
            layoutConstraint.setVAlign(element.getVAlign());
        }
    }

    protected void applyFillConstraint(String fillStrategy) {
        applyTranslatedConstraint(fillStrategy, fillTranslations);
    }

    /**
     * Options for anchor
     */
    private final OptionTranslation[] anchorTranslations = {
            new OptionTranslation("center", CENTER_STRING, CENTER_STRING),
            new OptionTranslation("west", LEFT_STRING, CENTER_STRING),
            new OptionTranslation("north", CENTER_STRING, TOP_STRING),
            new OptionTranslation("east", RIGHT_STRING, CENTER_STRING),
            new OptionTranslation("south", CENTER_STRING, BOTTOM_STRING),
            new OptionTranslation("northwest", LEFT_STRING, TOP_STRING),
            new OptionTranslation("northeast", RIGHT_STRING, TOP_STRING),
            new OptionTranslation("southwest", LEFT_STRING, BOTTOM_STRING),
            new OptionTranslation("southeast", RIGHT_STRING, BOTTOM_STRING), };

    /**
     * Options for fill
     */
    private final OptionTranslation[] fillTranslations = {
            new OptionTranslation("horizontal", FULL_STRING, null),
            new OptionTranslation("vertical", null, FULL_STRING),
            new OptionTranslation("both", FULL_STRING, FULL_STRING),
            new OptionTranslation("none", null, null), };

}
