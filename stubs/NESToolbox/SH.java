// Stand-in for the NESToolbox component's string helpers.
package NESToolbox;

import com.progamma.IDVariant;

public class SH {
    // The text before the n-th delimiter counted from the left; all of it when there are fewer
    public static IDVariant LeftUpToDelimiter(IDVariant text, IDVariant delimiter, IDVariant n, Object MainFrm, Object IMDB) {
        String s = text.stringValue(), d = delimiter.stringValue();
        int at = -1;
        for (int i = 0; i < n.intValue(); i++)
            if ((at = s.indexOf(d, at + 1)) < 0)
                return text;
        return new IDVariant(s.substring(0, at));
    }

    // The text after the n-th delimiter counted from the right; all of it when there are fewer
    public static IDVariant rightUpToDelimiter(IDVariant text, IDVariant delimiter, IDVariant n, Object MainFrm, Object IMDB) {
        String s = text.stringValue(), d = delimiter.stringValue();
        int at = s.length();
        for (int i = 0; i < n.intValue(); i++)
            if ((at = s.lastIndexOf(d, at - 1)) < 0)
                return text;
        return new IDVariant(s.substring(at + d.length()));
    }
}
