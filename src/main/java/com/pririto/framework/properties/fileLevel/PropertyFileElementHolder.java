/*
 * Keeps the ordered, lock-guarded element list behind a file and behind each section, places new
 * entries ahead of the first section, and serializes the elements one per line. Reads hand out
 * array snapshots, so callers can loop over them while elements are removed. Serialization also
 * purges deleted elements from the list.
 */
package com.pririto.framework.properties.fileLevel;

import com.pririto.framework.text.TextBuffer;

import java.util.ArrayList;
import java.util.List;

class PropertyFileElementHolder {

    private final List<PropertyFileElement> elementList = new ArrayList<PropertyFileElement>();

    public PropertyFileElementHolder() {
        super();
    }

    /**
     * Null is ignored, so a null from parsing never enters the list. An entry goes above the first
     * section and the blank lines directly above it, so it stays outside every section.
     */
    public void addElement(final PropertyFileElement element) {
        if (null != element) {
            synchronized (elementList) {
                elementList.add(getInsertionIndexFor(element), element);
            }
        }
    }

    /**
     * Example: for [entry a, blank, section s] the first section is at index 2, the blank above it
     * moves the index back to 1, and the new entry lands between a and the blank. Non-entries, and
     * any element when no section exists, go to the end.
     */
    private int getInsertionIndexFor(final PropertyFileElement element) {
        int index = 0;
        while (index < elementList.size() && !(elementList.get(index) instanceof PropertySection)) {
            index++;
        }
        if (!(element instanceof PropertyEntry) || index == elementList.size()) {
            return elementList.size();
        }
        while (index > 0 && elementList.get(index - 1) instanceof Whitespace) {
            index--;
        }
        return index;
    }

    public void removeElement(final PropertyFileElement element) {
        synchronized (elementList) {
            // Blank lines go first, because finding them needs the element's current index. For an
            // element not in the list, indexOf gives -1, so the scan starts below zero and removes
            // nothing.
            removeLeadingWhitespaceFor(element);
            elementList.remove(element);
        }
    }

    protected void removeLeadingWhitespaceFor(final PropertyFileElement element) {
        synchronized (elementList) {
            if (!element.leadingWhitespaceIsAssociated()) {
                return;
            }

            int currentIndex = elementList.indexOf(element) - 1;

            // For [entry, blank, blank, section], removing the section deletes both blanks,
            // walking upward until the entry stops the loop.
            while (currentIndex >= 0 && elementList.get(currentIndex) instanceof Whitespace) {
                elementList.remove(currentIndex);
                currentIndex--;
            }
        }
    }

    public PropertyFileElement[] getElements() {
        synchronized (elementList) {
            return elementList.toArray(new PropertyFileElement[elementList.size()]);
        }
    }

    /**
     * Iterates a snapshot, so removing from the live list does not disturb the loop.
     */
    public void dropDeletedElements() {
        PropertyFileElement[] elements = getElements();
        for (PropertyFileElement element : elements) {
            if (element.isDeleted()) {
                removeElement(element);
            }
        }
    }

    @Override
    public String toString() {
        TextBuffer result = new TextBuffer();
        PropertyFileElement[] elements = getElements();
        for (PropertyFileElement element : elements) {
            if (!element.isDeleted()) {
                result.addln(element.getRepresentation());
            }
        }
        // Dropping happens after the text is built, so serializing changes the list: deleted
        // entries leave it for good.
        dropDeletedElements();
        return result.toString();
    }

}
