/*
 * One bracketed header line together with the elements that follow it, kept in its own element
 * holder. The top-level group of a file is also a section, one that shares the file's holder. The
 * header is parsed once into a type and an identifier, but the written text is always the original
 * header line followed by the section's current content.
 */
package com.pririto.framework.properties.fileLevel;

import com.pririto.framework.text.StringUtil;
import com.pririto.framework.text.TextBuffer;
import com.pririto.framework.text.parsing.LineParser;
import com.pririto.framework.text.transformation.Disbrace;
import com.pririto.framework.text.transformation.Embrace;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PropertySection extends ActiveElement {

    private final PropertyFileElementHolder sectionHolder;
    private String type = "";
    private String identifier = "";

    public PropertySection(final String type, final String identifier) {
        // Builds a header in which the identifier is wrapped in double quotes after the type and a
        // space, then parses it like a file line.
        this(Embrace.withSquareBrackets(type + " \"" + identifier + "\""));
    }

    public PropertySection(final String line) {
        this(line, new PropertyFileElementHolder());
    }

    /**
     * A section on the given holder; the top-level group of a file shares the file's holder.
     */
    PropertySection(final String line, final PropertyFileElementHolder holder) {
        super(line);
        setTypeAndIdentifierFrom(line);
        sectionHolder = holder;
    }

    private void setTypeAndIdentifierFrom(final String line) {
        // A null or empty header, as used for a file's top-level group, leaves both type and
        // identifier empty.
        if (StringUtil.isEmptyOrNull(line)) {
            return;
        }

        String data = line.trim();
        data = Disbrace.fromSquareBrackets(data);

        try {
            // The first argument is the type and the second the identifier; a one-word header
            // such as [general] is identified by its type. Further arguments are ignored, and on a
            // parse error both keep their previous values.
            String[] datas = new LineParser().splitArguments(data);
            type = datas[0];
            identifier = datas[datas.length > 1 ? 1 : 0];
        } catch (ParseException e) {
            getLogger().error("Error parsing a property section.", e);
        }

    }

    /**
     * Changes only what getType returns; the header text written to the file still comes from the
     * original line.
     */
    public void setType(final String type) {
        this.type = type;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public void addElement(final PropertyFileElement element) {
        sectionHolder.addElement(element);
    }

    public PropertyFileElement[] getElements() {
        return sectionHolder.getElements();
    }

    @Override
    public String getRepresentation() {
        TextBuffer result = new TextBuffer();
        result.addln(super.getRepresentation());
        result.append(sectionHolder.toString());
        // Drops the last character, which is the line end after the final element, or after the
        // header when the section is empty, because the enclosing holder ends the whole section
        // text with its own line end.
        result.setLength(result.length() - 1);
        return result.toString();
    }

    /**
     * Includes entries marked deleted until a serialization drops them; blank lines and comments
     * are skipped.
     */
    public PropertyEntry[] getPropertyEntries() {
        List<PropertyEntry> resultList = new ArrayList<PropertyEntry>();
        PropertyFileElement[] content = getElements();
        for (PropertyFileElement element : content) {
            if (element instanceof PropertyEntry) {
                resultList.add((PropertyEntry)element);
            }
        }
        return resultList.toArray(new PropertyEntry[resultList.size()]);
    }

    public String getType() {
        return type;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public boolean leadingWhitespaceIsAssociated() {
        return true;
    }

}
