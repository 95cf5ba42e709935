/*
 * Loads a line-oriented configuration file into an ordered tree of elements and writes it back
 * with comments, blank lines and order preserved. The constructor reads the file once:
 * parseFileElement classifies each line, lines before the first [ header stay at top level, and
 * later lines go into the most recent section. Changes are made on those element objects or
 * through the add and remove methods. save serializes the top-level holder, which also drops
 * deleted entries at every level. The charset fixed at construction is used for both reading and
 * writing.
 */
package com.pririto.framework.properties.fileLevel;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.TextBuffer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class PropertyFile extends LoggedObject {

    private final VirtualFile sourceFile;

    private final Charset encoding;

    private final PropertyFileElementHolder elements;

    public PropertyFile(final File sourceFile) {
        this(new LocalVirtualFile(sourceFile));
    }

    public PropertyFile(final VirtualFile sourceFile) {
        // Uses the JVM's file.encoding system property as the charset.
        this(sourceFile, System.getProperty("file.encoding"));
    }

    protected PropertyFile(final VirtualFile sourceFile, final String encoding) {
        super();
        // Charset.forName throws for an unknown or illegal charset name, so construction fails
        // rather than falling back to another charset.
        this.encoding = Charset.forName(encoding);
        this.sourceFile = sourceFile;
        elements = new PropertyFileElementHolder();

        // A missing or unreadable file leaves an empty element list, which a later save writes out
        // as a new file.
        if (sourceFile.exists() && sourceFile.canRead()) {
            try {
                parseContent(sourceFile, elements);
            } catch (IOException e) {
                getLogger().error("Could not read configuration file.", e);
            }
        }
    }

    public File getSourceFile() {
        try {
            return sourceFile.getLocalFile();
        } catch (IOException e) {
            getLogger().error("Error while getting local file for configuration:" + sourceFile.getAbsoluteName());
            // Falls back to a plain File built from the virtual file's absolute name when no local
            // copy can be obtained.
            return new File(sourceFile.getAbsoluteName());
        }
    }

    private void parseContent(final VirtualFile parsedFile, final PropertyFileElementHolder result)
                                                                                                   throws IOException {
        InputStreamReader fileInput = new InputStreamReader(parsedFile.getInputStream(), encoding);
        BufferedReader contentReader = new BufferedReader(fileInput);
        String line = null;
        // Sections never nest: each header becomes a top-level element and receives every
        // following non-header line until the next header.
        PropertySection currentSection = null;
        try {
            while (null != (line = contentReader.readLine())) {
                PropertyFileElement element = parseFileElement(line);
                if (element instanceof PropertySection) {
                    currentSection = (PropertySection)element;
                    result.addElement(currentSection);
                } else if (null != currentSection) {
                    currentSection.addElement(element);
                } else {
                    result.addElement(element);
                }
            }
        } finally {
            contentReader.close();
        }
    }

    public PropertyFileElement[] getElements() {
        return elements.getElements();
    }

    /**
     * The entry is inserted at top level, before the first section, so it belongs to no section.
     */
    public PropertyEntry addPropertyElement(final String key, final String value) {
        PropertyEntry result = new PropertyEntry(key, value);
        addActiveElement(result);
        return result;
    }

    public void addActiveElement(final ActiveElement element) {
        elements.addElement(element);
    }

    public void addPassiveElement(final InactiveElement element) {
        elements.addElement(element);
    }

    private PropertyFileElement parseFileElement(final String line) {
        if (line == null) {
            return null;
        }

        // Classification uses the trimmed text. Blank and comment lines keep the original line,
        // while sections and entries are built from the trimmed text; for example, "  key = v"
        // becomes an entry with key key and value v.
        String element = line.trim();
        if (element.length() < 1) {
            return new Whitespace(line);
        }
        if (isCommentLineStart(element)) {
            return new Comment(line);
        }
        if (isSectionLineStart(element)) {
            return new PropertySection(element);
        }

        return new PropertyEntry(element);
    }

    private boolean isSectionLineStart(String element) {
        return element.startsWith("[");
    }

    private boolean isCommentLineStart(String element) {
        return element.startsWith("#") || element.startsWith("!") || element.startsWith("//");
    }

    /**
     * Top-level elements outside any section are the entries of a section with an empty header,
     * always placed at index 0 even when empty; it works on the file's own elements, so an entry
     * added to it is saved above the first section.
     */
    public PropertySection[] getPropertySections() {
        List<PropertySection> resultList = new ArrayList<PropertySection>();
        PropertySection nullSection = new PropertySection("", elements);
        PropertyFileElement[] content = elements.getElements();
        for (PropertyFileElement element : content) {
            if (element instanceof PropertySection) {
                resultList.add((PropertySection)element);
            }
        }
        resultList.add(0, nullSection);
        return resultList.toArray(new PropertySection[resultList.size()]);
    }

    @Override
    public String toString() {
        TextBuffer result = new TextBuffer();
        result.add(getLocation());
        result.addln(":");
        // Like save, this serializes the holder, so it also drops deleted entries from the list.
        result.add(elements.toString());
        return result.toString();
    }

    public String getLocation() {
        return sourceFile.getAbsoluteName();
    }

    public void save() throws IOException {
        sourceFile.getParent().createAsDirectory();
        OutputStreamWriter output =
                                    new OutputStreamWriter(sourceFile.getOutputStream(), encoding);
        PrintWriter writer = new PrintWriter(new BufferedWriter(output));
        // Serializing the holder drops deleted entries from it, so after saving they are also gone
        // from getElements.
        writer.write(elements.toString());
        writer.flush();
        writer.close();
        // PrintWriter suppresses IO exceptions, so checking for an error after close is the only
        // way a write failure becomes an IOException here.
        if (writer.checkError()) {
            throw new IOException("Could not write configuration file.");
        }
    }

    public void delete() throws IOException {
        StringBuffer newNameBuffer = new StringBuffer();
        newNameBuffer.append(sourceFile.getAbsoluteName());
        // Renames the file by appending .deleted to its absolute name rather than erasing it.
        newNameBuffer.append(".deleted");
        sourceFile.renameTo(newNameBuffer.toString());
    }

    /**
     * Removes only from the top-level list, together with the blank lines directly above a removed
     * section. An element held inside a section is not found there, and the call leaves it in
     * place.
     */
    public void removeElements(PropertyFileElement... removedElements) {
        for (PropertyFileElement element : removedElements) {
            System.out.println("Removing " + element);
            elements.removeElement(element);
        }

    }
}
