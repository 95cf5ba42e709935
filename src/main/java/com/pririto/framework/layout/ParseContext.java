/*
 * Holds the state of one parse over a character array: a read position that starts at 0 and
 * advances one step per incrementIndex call, flags for whether a named or an unnamed value has
 * been seen, a done flag, and one flag for each of the four edges top, left, bottom and right. All
 * flags start false, and edgesSeen combines the four edge flags.
 */
package com.pririto.framework.layout;

/**
 * Diese Klasse enthaelt die Daten zum momentanen Status des Parsers
 */
class ParseContext {
    private char[] chars;

    private int index;

    private boolean namedValueSeen;

    private boolean unnamedValueSeen;

    private boolean done = false;

    private boolean topSeen;

    private boolean leftSeen;

    private boolean bottomSeen;

    private boolean rightSeen;

    protected ParseContext( char[] chars ) {
        this.chars = chars;
        this.index = 0;
        this.namedValueSeen = false;
        this.unnamedValueSeen = false;
        this.topSeen = false;
        this.leftSeen = false;
        this.bottomSeen = false;
        this.rightSeen = false;
    }

    /**
     * True only when all four edge flags are set; with top, left and bottom set but right still
     * false it returns false.
     */
    protected boolean edgesSeen() {
        return (isTopSeen() && isLeftSeen() && isBottomSeen() && isRightSeen());
    }

    protected boolean isTopSeen() {
        return topSeen;
    }

    protected boolean isLeftSeen() {
        return leftSeen;
    }

    protected boolean isBottomSeen() {
        return bottomSeen;
    }

    protected boolean isRightSeen() {
        return rightSeen;
    }

    protected boolean isDone() {
        return done;
    }

    protected char[] getChars() {
        return chars;
    }

    protected int getIndex() {
        return index;
    }

    protected boolean isNamedValueSeen() {
        return namedValueSeen;
    }

    protected boolean isUnnamedValueSeen() {
        return unnamedValueSeen;
    }

    protected void setDone( boolean done ) {
        this.done = done;
    }

    /**
     * Swaps the array without resetting index, so reading continues at the old position in the new
     * array.
     */
    protected void setChars( char[] chars ) {
        this.chars = chars;
    }

    protected void incrementIndex() {
        this.index++;
    }

    protected void setNamedValueSeen( boolean namedValueSeen ) {
        this.namedValueSeen = namedValueSeen;
    }

    protected void setUnnamedValueSeen( boolean unnamedValueSeen ) {
        this.unnamedValueSeen = unnamedValueSeen;
    }

    protected void setTopSeen( boolean topSeen ) {
        this.topSeen = topSeen;
    }

    protected void setLeftSeen( boolean leftSeen ) {
        this.leftSeen = leftSeen;
    }

    protected void setBottomSeen( boolean bottomSeen ) {
        this.bottomSeen = bottomSeen;
    }

    protected void setRightSeen( boolean rightSeen ) {
        this.rightSeen = rightSeen;
    }
}
