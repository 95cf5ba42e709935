/*
 * Paints a titled border whose title is pushed in from the left by the left inset of an inner
 * EmptyBorder, instead of by the fixed text spacing of TitledBorder. paintBorder shrinks the
 * painting area by two pixels per side and then asks one enum for the title baseline (Y) and
 * another for its start (X). The enums are picked by the ordinal of the TitledBorder position and
 * justification values. The Y strategies also move and shrink that same rectangle, and the border
 * is then painted from it. The Graphics font and colour are saved before drawing and restored
 * afterwards.
 */
package com.pririto.framework.gui.component;

import com.pririto.framework.gui.LayoutConstants;
import com.pririto.framework.text.Text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Version von {@link TitledBorder}, die das Padding von links einstellen läßt.
 * <code>
 * JPanel.setBorder(BorderFactory.createCompoundBorder(
 * 		new IndentedTitledBorder("Titel", 5),
 * 		new EmptyBorder(1, 1, 1, 1)
 * ));
 * </code>
 * Wer kein explizites Padding von links angibt wird mit 15 Pixeln vorbesetzt.
 * Trotzdem wird natürlich der normale {@link TitledBorder} ohne
 * Probleme mit {@link CompoundBorder} zusammengesetzt.
 */
public class IndentedTitledBorder extends TitledBorder {
	private static final long serialVersionUID = -7401438916622296033L;

	/**
	 * Horizontale Verschiebung des Textes her vom Rand aus gesehen. Derzeit nur 0 Pixel, weil wir
	 * über die BorderPadding die Versetzung wollen.
	 */
	protected static final int TEXT_INSET_HORIZONTAL = 0;

	
	/**
	 * Erzeugt den Rahmen mit einem Padding von 15 Pixeln von links.
	 */
	public IndentedTitledBorder(final String title) {
		this(title, LayoutConstants.INDENTATION);
	}
	
	
	/**
	 * The EmptyBorder passed to super becomes the wrapped border, and its left inset is the
	 * indentation that paintBorder later reads back as insets.left to shift the title.
	 */
	public IndentedTitledBorder(final String title, final int indentation) {
		super(new EmptyBorder(0, indentation, 0, 0), title);
	}

	
    /**
     * Paint the border and title.
     * 
     * @param c
     *        The Container the border is being painted for.
     * @param g
     *        The Graphics object to paint with.
     * @param x
     *        The x position of the painted border.
     * @param y
     *        The y position of the painted border.
     * @param width
     *        The width of the painted border.
     * @param height
     *        The height of the painted border.
     */
    @Override
	public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
    	// A title that Text.isEmpty reports as empty skips all title layout, and the wrapped
    	// border is painted over the full, unshrunk area.
    	if (Text.isEmpty(this.getTitle())) {
    		this.getBorder().paintBorder(c, g, x, y, width, height);
    		return;
    	}
    	
		final Rectangle grooveRect;
		final Font font;
		final Color color;
		final FontMetrics fm;
		final int descent, ascent, fontHeight, stringWidth;
		final Insets insets;
		Point textLoc;

		// Insets the area by 2 pixels on each side; for x=0, y=0, width=100, height=50 this gives
		// (2, 2, 96, 46).
		grooveRect = new Rectangle(x + 2, y + 2, width - 4, height - 4);

		// Saves the caller's font and colour so they can be restored once the title is drawn.
		font = g.getFont();
		color = g.getColor();

		g.setFont(this.getFont(c));

		fm = g.getFontMetrics();
		fontHeight = fm.getHeight();
		descent = fm.getDescent();
		ascent = fm.getAscent();
		stringWidth = fm.stringWidth(this.getTitle());

		// With the border built by the constructors, left is the indentation and top, right and
		// bottom are 0.
		insets = this.border.getBorderInsets(c);
		final int titlePos;
		
		titlePos = getTitlePosition();
		// The Y step below may move grooveRect down and cut its height to make room for the title.
		// It has to run before the border is painted from grooveRect, or the border would overlap
		// the text.
		textLoc = new Point();
		/**
		 * Text Y
		 */
		textLoc.y = this.calculateTextLocationY(grooveRect, fontHeight, descent, ascent, insets, titlePos);
		
		
		/**
		 * Text X
		 */
		final int justification;
		
		justification = this.getTitleJustification();
		// X is computed inside grooveRect narrowed by the inner insets. With grooveRect x=2,
		// width=96 and indentation 15, the rectangle becomes x=17, width=81, and LEFT_ALIGN yields
		// 17.
		textLoc.x = this.calculateTextLocationX(new Rectangle(grooveRect.x + insets.left, grooveRect.y,
				grooveRect.width - insets.left - insets.right, grooveRect.height), stringWidth, justification);

		/**
		 * Paint the re-calculated border
		 */
		this.getBorder().paintBorder(c, g, grooveRect.x, grooveRect.y, grooveRect.width, grooveRect.height);
		g.setColor(this.getTitleColor());
		/**
		 * Paint the title
		 */
		g.drawString(this.getTitle(), textLoc.x, textLoc.y);

		// Restores the saved state so that later painting on the same Graphics keeps its own font
		// and colour.
		g.setFont(font);
		g.setColor(color);
	}



	/**
	 * Ordinal lookup; a title position outside the enum yields UNKNOWN_VALIGN and a baseline of 0.
	 */
	private int calculateTextLocationY(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets, final int titlePos) {
		final IndentedTitleBorderLocationY yLocation;
		
		yLocation = IndentedTitleBorderLocationY.getLocationFor(titlePos);
		
		return yLocation.calculateTextLocation(grooveRect, fontHeight, descent, ascent, insets);
	}


	/**
	 * Ordinal lookup; a justification outside the enum yields UNKOWN_ALIGN and an x of 0.
	 */
	private int calculateTextLocationX(final Rectangle grooveRect, final int stringWidth, final int justification) {
		final IndentedTitleBorderLocationX xLocation;
		
		xLocation = IndentedTitleBorderLocationX.getLocationFor(justification);
		
		return xLocation.calculateTextLocation(grooveRect, stringWidth); 
	}
	
	
    /**
     * Die Reihenfolge der Konstanten entspricht den Justierungswerten von {@link TitledBorder}.
     */
    protected static enum IndentedTitleBorderLocationX {
    	/**
    	 * Index 0 matches TitledBorder.DEFAULT_JUSTIFICATION and is treated like LEADING.
    	 */
    	DEFAULT_ALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect,final int stringWidth) {
    			return LEADING_ALIGN.calculateTextLocation(grooveRect, stringWidth);
    		}
    	},
    	LEFT_ALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int stringWidth) {
    			// Adds no extra offset, because the indentation is already included in the
    			// rectangle's x.
    			return grooveRect.x + TEXT_INSET_HORIZONTAL;
    		}
    	},
    	CENTER_ALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int stringWidth) {
    			// With x=17, width=81 and stringWidth 41, the title starts at 17 + 40/2 = 37; a
    			// title wider than the rectangle starts left of x.
    			return grooveRect.x + (grooveRect.width - stringWidth) / 2;
    		}
    	},
    	RIGHT_ALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int stringWidth) {
    			// With x=17, width=81 and stringWidth 41, the title starts at 17 + 81 - 41 = 57,
    			// so it ends flush with the right edge.
    			return grooveRect.x + grooveRect.width - (stringWidth + TEXT_INSET_HORIZONTAL);
    		}
    	},
    	LEADING_ALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int stringWidth) {
    			// Reads the enum-wide static flag, not the orientation of the component being
    			// painted.
    			if (isLeftToRight) {
    				return LEFT_ALIGN.calculateTextLocation(grooveRect, stringWidth);
    			} else {
    				return RIGHT_ALIGN.calculateTextLocation(grooveRect, stringWidth);
    			}
    		}
    	},
    	TRAILING_ALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int stringWidth) {
    			if (isLeftToRight) {
    				return RIGHT_ALIGN.calculateTextLocation(grooveRect, stringWidth);
    			} else {
    				return LEFT_ALIGN.calculateTextLocation(grooveRect, stringWidth);
    			}
    		}
    	},
    	UNKOWN_ALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int stringWidth) {
    			// Used for out-of-range justifications; the title is drawn at x=0 of the Graphics.
    			return 0;
    		}
    	};
    	
    	
    	/**
    	 * A single flag shared by every border instance; setIsLeftToRight changes LEADING and
    	 * TRAILING for all of them at once.
    	 */
    	private static boolean isLeftToRight;
    	
    	
    	public abstract int calculateTextLocation(final Rectangle grooveRect, final int stringWidth);


    	public static void setIsLeftToRight(final boolean leftToRight) {
			isLeftToRight = leftToRight;
		}
    	
    	
    	public static boolean isValidAlignment(final int justification) {
    		// Accepts ordinals 0 to 6. Index 6 is UNKOWN_ALIGN itself, so only 0 to 5 place the
    		// title.
    		return (0 <= justification) && (IndentedTitleBorderLocationX.values().length > justification);
    	}
    	
    	
    	public static IndentedTitleBorderLocationX getLocationFor(final int justification) {
    		if (isValidAlignment(justification)) {
    			return IndentedTitleBorderLocationX.values()[justification];
    		} else {
    			return UNKOWN_ALIGN;
    		}
    	}
    	
    	
    	static {
    		// Defaults to left-to-right until setIsLeftToRight is called.
    		isLeftToRight = true;
    	}
    }

    
    /**
     * Die Reihenfolge der Konstanten entspricht den Titelpositionen von {@link TitledBorder}.
     */
    protected static enum IndentedTitleBorderLocationY {
		/**
		 * Index 0 matches TitledBorder.DEFAULT_POSITION and is laid out like TOP.
		 */
		DEFAULT_VALIGN {
			@Override
			public int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets) {
				return TOP_VALIGN.calculateTextLocation(grooveRect, fontHeight, descent, ascent, insets);
			}
		},
    	ABOVE_TOP_VALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets)  {
    			final int diff;
    			
        		// The max term is always 2 here, so diff = ascent + descent + 2. With ascent 12,
        		// descent 3 and grooveRect y=2, height=46, y becomes 19, height 29, and the
        		// baseline is 19 - 5 = 14.
        		diff = ascent + descent + (Math.max(2, 4) - 2);
        		
        		grooveRect.y += diff;
        		grooveRect.height -= diff;
        		
        		return grooveRect.y - (descent + 2);
    		}
    	},
    	TOP_VALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets)  {
        		final int diff;
        		
        		// The +2 and -2 cancel, leaving ascent/2. With ascent 12, y moves 2 to 8 and
        		// height 46 to 40. With insets.top 0 and descent 3, the baseline is 8 - 3 + 15/2 =
        		// 12, so the border line runs through the text.
        		diff = Math.max(0,
						(ascent / 2)
								+ 2
								- 2);
        		grooveRect.y += diff;
        		grooveRect.height -= diff;
        		
        		return grooveRect.y
    					- descent
    					+ (insets.top + ascent + descent) / 2;
    		}
    	},
    	BELOW_TOP_VALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets)  {
    			// Leaves the rectangle unchanged; with y=2, insets.top 0 and ascent 12, the
    			// baseline is 2 + 0 + 12 + 2 = 16.
    			return grooveRect.y
    					+ insets.top + ascent + 2;
    		}
    	},
    	ABOVE_BOTTOM_VALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets)  {
    			// Leaves the rectangle unchanged; with y=2, height=46, insets.bottom 0 and descent
    			// 3, the baseline is 48 - 5 = 43.
    			return  grooveRect.y + grooveRect.height - (insets.bottom + descent + 2);
    		}
    	},
    	BOTTOM_VALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets)  {
        		// Cuts half the font height off the bottom so the border line crosses the text.
        		// With fontHeight 16, height goes from 46 to 38, and the baseline is 2 + 38 - 3 +
        		// 15/2 = 44.
        		grooveRect.height -= fontHeight / 2;

        		return  grooveRect.y + grooveRect.height - descent
						+ (ascent + descent - insets.bottom) / 2;
    		}
    	},
    	BELOW_BOTTOM_VALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets)  {
    	        // Cuts a full font height so the title sits under the border. With fontHeight 16,
    	        // height goes from 46 to 30, and the baseline is 2 + 30 + 12 + 2 = 46.
    	        grooveRect.height -= fontHeight;
    	        
    			return  grooveRect.y + grooveRect.height + ascent + 2;
    		}

    	},
    	UNKNOWN_VALIGN {
    		@Override
    		public int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets)  {
    			// Used for out-of-range positions; the baseline is placed at y=0 of the Graphics.
    			return 0;
    	    }

    	};
    	
    	
    	public abstract int calculateTextLocation(final Rectangle grooveRect, final int fontHeight, final int descent, final int ascent, final Insets insets);
    	
    	
    	public static boolean isValidAlignment(final int titlePosition) {
    		// Accepts ordinals 0 to 7. Index 7 is UNKNOWN_VALIGN, so only 0 to 6 place the title.
    		return (0 <= titlePosition) && (IndentedTitleBorderLocationY.values().length > titlePosition);
    	}
    	
    	
    	public static IndentedTitleBorderLocationY getLocationFor(final int titlePosition) {
    		if (isValidAlignment(titlePosition)) {
    			return IndentedTitleBorderLocationY.values()[titlePosition];
    		} else {
    			return UNKNOWN_VALIGN;
    		}
    	}
    }
}
