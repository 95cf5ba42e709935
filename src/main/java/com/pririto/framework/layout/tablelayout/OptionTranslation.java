package com.pririto.framework.layout.tablelayout;

/**
 * Maps one anchor or fill keyword to alignment words; a null alignment leaves that axis unchanged.
 */
class OptionTranslation {

    /**
     * Holds the string representation for the TableLayoutConstraints
     * attribute for the horizontal orientation
     */
    private final String hAlign;

    /**
     * Holds the string representation for the TableLayoutConstraints
     * attribute for the vertical orientation
     */
    private final String vAlign;

    /**
     * Holds the keyword to resolve to the alignment
     */
    private final String keyword;

    public OptionTranslation(String resolvedKeyword,
            String resolvedHorizontalAlignment, String resolvedVerticalAlignment) {
        keyword = resolvedKeyword;
        hAlign = resolvedHorizontalAlignment;
        vAlign = resolvedVerticalAlignment;
    }

    public String getHAlign() {
        return hAlign;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getVAlign() {
        return vAlign;
    }

    public boolean hasHAlign() {
        return getHAlign() != null;
    }

    public boolean hasVAlign() {
        return getVAlign() != null;
    }

    /**
     * Case-insensitive; the keyword must be non-null, otherwise this throws NullPointerException.
     */
    public boolean fitsKey(String translationKeyword) {
        return getKeyword().equalsIgnoreCase(translationKeyword);
    }
}
