package filter;

/** The text setting's "safe characters" rule: letters, digits, spaces and common punctuation. */
public final class AllowedCharsFilter extends RegexInputFilter {
    public AllowedCharsFilter() {
        super("[\\p{L}\\p{N}\\s.,:;!?'\"()\\-_+/@#&%*=]");
    }
}
