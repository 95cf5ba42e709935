package com.pririto.framework.input.datatypes;

import com.pririto.framework.input.i18n.Localisation;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class brings the opportunity to use e-mail addresses in a more convenient
 * form than just the String object.
 *
 *
 */
public class EmailAddress {

    private static final String THE_AT = "@";

    /**
     * Pattern used by expression to figure out if given string may be an
     * e-mail address. An e-mail address is a string including {@value #THE_AT} and
     * at least [4,x] chars to ensure domain to end in * .xyzx and having some
     * chars before {@value #THE_AT} (at nearly to 1 chars).
     * <p>
     * This expression also shall filter out faulty formated elements as
     * <tt>my address äq@xyz.de</tt> to prevent usage as receiver.
     *
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,})$");
    private final String recipientName;
    private final String recipientDomain;

    /**
     * Create an instance of EmailAddress, for the given address.
     *
     * @param address
     *            of the receiver
     * @throws EmailFormatException
     *             if the address could not be used as a valid e-mail address.
     * @see StringTokenizer#StringTokenizer(String, String)
     */
    public EmailAddress(String address) throws EmailFormatException {
        if (!isValidString(address)) {
            throw new EmailFormatException(Localisation.getLocalizedString("emailaddress.error.validAdress"));
        }

        // The pattern admits exactly one '@' with non-empty text on both sides, so exactly two
        // tokens are present.
        StringTokenizer tokenizer = new StringTokenizer(address, THE_AT);
        this.recipientName = tokenizer.nextToken();
        this.recipientDomain = tokenizer.nextToken();
    }

    /**
     * Use this constructor if you decided to explode name and domain for a certain reason.
     * <p>
     * This method checks the given parameters and isn't as flexible as the String method.
     *
     * @param name
     *            of the receiver
     * @param domain
     *            of the receiver
     * @throws EmailFormatException
     *             if the address could not be used as a valid e-mail address.
     */
    public EmailAddress(String name, String domain) throws EmailFormatException {
        // Quick rejection before the pattern check. A domain needs at least 4 characters, e.g.
        // "a.de", which matches the pattern's minimum of label, dot and two characters.
        if ((name == null) || (name.length() < 1) || (domain == null) || (domain.length() < 4)) {
            throw new EmailFormatException(Localisation.getLocalizedString("emailaddress.error.failedCreation"));
        }

        this.recipientName = name;
        this.recipientDomain = domain;

        // The fields must be assigned first because getAddress() builds the text from them. A
        // failed check throws, so no half-valid instance is returned.
        final String resultingAddress = getAddress();
        if (!isValidString(resultingAddress)) {
            throw new EmailFormatException(Localisation.getLocalizedString("emailaddress.error.validAdress"));
        }
    }

    @Override
    public String toString() {
        // For the one-string constructor this reproduces the input exactly, since it contains a
        // single '@'.
        StringBuffer result = new StringBuffer();
        result.append(getName());
        result.append(THE_AT);
        result.append(getDomain());
        return result.toString();
    }

    public String getAddress() {
        return toString();
    }

    /**
     * Analyze if a given string could be valid e-mail address.
     *
     * @param address
     *            to check.
     * @return <tt>true</tt> if expression can take string as parameter, otherwise <tt>false</tt>.
     */
    public static boolean isValidString(String address) {
        if (null == address) {
            return false;
        }
        Matcher matcher = EMAIL_PATTERN.matcher(address);
        return matcher.matches();
    }

    public String getDomain() {
        return this.recipientDomain;
    }

    public String getName() {
        return this.recipientName;
    }
}
