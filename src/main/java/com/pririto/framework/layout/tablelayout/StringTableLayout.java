package com.pririto.framework.layout.tablelayout;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.util.StringTokenizer;

/**
 * <p>
 * A specialization of the TableLayout class of the
 * <code>info.clearthought.layout</code> library which allows the size
 * specifications to be given in <code>Strings</code> as lists separated by
 * whitespace, ':', ';' or ','.
 * </p><p>
 * Specification:<br />
 * A token starting with a spacer symbol is interpreted as a spacer; all spacer
 * symbols are removed from it before its size is read.<br />
 * Spacer symbols are:
 * <ul>
 * <li>(</li>
 * <li>)</li>
 * <li>[</li>
 * <li>]</li>
 * <li>{</li>
 * <li>}</li>
 * <li>&lt;</li>
 * <li>&gt;</li>
 * <li>/</li>
 * <li>\</li>
 * <li>#</li>
 * <li>|</li>
 * </ul>
 * The size tokens may be numerical or symbolic. If the first character of the
 * token is a digit, the token is interpreted as numerical value, as symbolic
 * one otherwise. If a token interpreted as a numerical value ends with "%",
 * the value is divided by 100.
 * </p>
 * <p>
 * Symbolic tokens may be
 * <ul>
 * <li><i>PREFERRED</i> (column or row gets the preferred size of its
 * components)</li>
 * <li><i>FILL</i> (column or row will get all remaining space of the container)</li>
 * <li><i>MINIMUM</i> (column or row gets the minimum size of its
 * components)</li>
 * </ul>
 * If an unknown token (i.e. a not listed one) is given, <i>FILL</i> is assumed.
 * </p>
 * <p>
 * Usage of the symbolic names:<br />
 * <code>
 * StringTableLayout layout = new StringTableLayout(&quot;FILL&quot;, &quot;PREFERRED MINIMUM&quot;);
 * </code>
 * </p>
 * <p>
 * Components are added with constraints like
 * <code>&quot;row=1, column=2, anchor=west&quot;</code>; row and column indexes
 * ignore the spacer lines.
 * </p>
 * <p>
 * Indexing of rows goes from top to bottom<br />
 * Indexing of columns goes from left to right.
 * </p>
 */
public class StringTableLayout extends TableLayout {

    private static final long serialVersionUID = 112041173251102095L;

    /**
     * Holds all the column and row informations
     */
    private final transient TableSpecification specification;

    /**
     * Index 0 of the given array denotes the column specification, index 1
     * the row specification.
     *
     * @param specifications
     *            See method description
     */
    public StringTableLayout(String[] specifications) {
        // Needs at least two elements: index 0 is the column specification, index 1 the row
        // specification.
        this(specifications[0], specifications[1]);
    }

    /**
     * @param columnSpec
     *            See tokenization rules above
     * @param rowSpec
     *            See tokenization rules above
     */
    public StringTableLayout(String columnSpec, String rowSpec) {
        this(new TableSpecification(columnSpec, rowSpec));
    }

    public StringTableLayout(TableSpecification tableSpecification) {
        // Spacer lines are passed to TableLayout like any other line; only the constraint indexes
        // skip them.
        super(tableSpecification.getColumnSizes(), tableSpecification
                .getRowSizes());
        specification = tableSpecification;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        // Only String constraints go through the parser; anything else, e.g. a
        // TableLayoutConstraints, is passed on unchanged.
        if (constraints instanceof String) {
            // Pairs are split on comma, semicolon and space, so "row=1, column=2" and
            // "row=1;column=2" both work.
            StringTokenizer tokenizer = new StringTokenizer((String) constraints,
                    ",; ");
            // A fresh constraint for each component, so values never carry over between add calls;
            // an empty string gives the defaults.
            GenericStringTableLayoutConstraint genericConstraint = new GenericStringTableLayoutConstraint(
                    specification);
            ConstraintParser parser = new ConstraintParser(genericConstraint);
            while (tokenizer.hasMoreTokens()) {
                String valuePair = tokenizer.nextToken();
                StringTokenizer valueTokenizer = new StringTokenizer(valuePair,
                        "=");
                // Spaces around '=' break a pair apart: "row = 1" becomes the pairs "row", "=" and
                // "1" and fails here. "row==1" is still accepted.
                if (valueTokenizer.countTokens() != 2) {
                    throw new RuntimeException("Falsche Angabe");
                }
                final String key = valueTokenizer.nextToken();
                final String value = valueTokenizer.nextToken();

                // Pairs apply in order, so a later pair overwrites an earlier one for the same
                // field.
                parser.applyConstraint(comp, key, value);
            }
            // The real end indexes are fixed only here, after all pairs have been read.
            super.addLayoutComponent(comp, genericConstraint
                    .getTableConstraints());
        } else {
            super.addLayoutComponent(comp, constraints);
        }
    }

}
