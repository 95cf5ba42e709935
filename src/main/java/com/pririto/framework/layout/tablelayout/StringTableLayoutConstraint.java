/*
 * Contract for a mutable placement of one component: start column and row, their spans, the two
 * alignment words, and the TableSpecification used to convert indexes.
 */
package com.pririto.framework.layout.tablelayout;

public interface StringTableLayoutConstraint {

    TableSpecification getSpecification();

    String getHAlign();

    void setHAlign(String align);

    int getHeight();

    void setHeight(int height);

    String getVAlign();

    void setVAlign(String align);

    int getWidth();

    void setWidth(int width);

    int getXpos();

    void setXpos(int xpos);

    int getYpos();

    void setYpos(int ypos);

}
