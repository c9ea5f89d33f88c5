/*
 * Wraps pattern matches in the text with LinkSpans: bracketed runs such as "[note]" and words
 * starting with "#", each colored by its kind, with clicks reported to a listener as the kind flag
 * and the matched text. setLinkText searches plain text, while setLinkSpan first turns the custom
 * brace, bar and angle markers into HTML, parses it and searches the styled result. The
 * constructor reads the enabled kinds, colors and underline choice from XML attributes and
 * installs the shared LinkTouchMovement, which delivers touches to the spans.
 */
package com.sylalor.dev.alquranperkata.linktextView;

import styles.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.sylalor.dev.alquranperkata.R;

public class LinkyTextView extends AppCompatTextView {
    /**
     * Bit flags tested against linkFlags; the same value is passed to the listener as the mode of
     * a match.
     */
    private static final int FLAG_HASHTAG = 1;
    private static final int FLAG_MENTION = 2;
    private static Pattern hashtagPattern;
    private static Pattern mentionPattern;
    private final int pressedColor;
    private final int linkFlags;
    private final boolean underlineLinks;
    private int hashtagColor;
    private int mentionColor;
    private OnLinkClickListener linkListener;
    public LinkyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private static Pattern getHashtagPattern() {
        if (hashtagPattern == null) {
            // A "[" then any characters other than "[" up to a "]"; in "see [note] here" it
            // matches "[note]" from 4 to 10.
            hashtagPattern = Pattern.compile("\\[[^\\[]*]");
        }
        return hashtagPattern;
    }
    private static Pattern getMentionPattern() {
        if (mentionPattern == null) {
            // A "#" and the non-space run after it, so trailing punctuation as in "#tag," is
            // included.
            mentionPattern = Pattern.compile("#(\\S+)");
        }
        return mentionPattern;
    }

    /**
     * Each LinkMatch is a new object without equals, so the set keeps every match, and a range
     * found by both patterns gets a span for each.
     */
    private static void collectMatches(int mode, Collection<LinkMatch> out, Matcher matcher) {
        while (matcher.find()) {
            out.add(new LinkMatch(matcher.group(), matcher.start(), matcher.end(), mode));
        }
    }
    private Set<LinkMatch> findLinks(String text) {
        final Set<LinkMatch> links = new HashSet<>();
        // The default linkFlags of -1 has every bit set, so -1 & 1 equals 1 and both kinds are
        // searched when the attribute is absent.
        if ((linkFlags & FLAG_HASHTAG) == FLAG_HASHTAG) {
            collectMatches(FLAG_HASHTAG, links, getHashtagPattern().matcher(text));
        }
        if ((linkFlags & FLAG_MENTION) == FLAG_MENTION) {

            collectMatches(FLAG_MENTION, links, getMentionPattern().matcher(text));
        }
        return links;
    }
    private Set<LinkMatch> findLinksInSpanned(Spanned text) {
        final Set<LinkMatch> links = new HashSet<>();
        if ((linkFlags & FLAG_HASHTAG) == FLAG_HASHTAG) {
            collectMatches(FLAG_HASHTAG, links, getHashtagPattern().matcher(text));
        }
        if ((linkFlags & FLAG_MENTION) == FLAG_MENTION) {

            collectMatches(FLAG_MENTION, links, getMentionPattern().matcher(text));
        }

        return links;

    }

    private SpannableString buildLinkText(String text) {
        final Set<LinkMatch> links = findLinks(text);
        final SpannableString str = new SpannableString(text);

        for (final LinkMatch link : links) {
            // Each span captures its match and reads linkListener only when clicked, so a listener
            // set after the text still receives clicks; exclusive bounds keep text typed at either
            // edge outside the span.
            str.setSpan(new LinkSpan(colorForMode(link.mode), pressedColor, underlineLinks) {
                @Override
                public void onClick(View widget) {
                    if (linkListener != null)
                        linkListener.onLinkClick(link.mode, link.text);
                }
            }, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return str;
    }
    private SpannableString buildLinkSpanned(Spanned text) {

        final Set<LinkMatch> links = findLinksInSpanned(text);
        final SpannableString str = new SpannableString(text);

        for (final LinkMatch link : links) {
            // Offsets come from the parsed Spanned, so spans cover the visible characters left
            // after the HTML tags are removed.
            str.setSpan(new LinkSpan(colorForMode(link.mode), pressedColor, underlineLinks) {
                @Override
                public void onClick(View widget) {
                    if (linkListener != null)
                        linkListener.onLinkClick(link.mode, link.text);
                }
            }, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return str;

    }

    /**
     * Throws for any value other than the two flags; callers pass only modes that collectMatches
     * recorded.
     */
    private int colorForMode(int mode) {
        switch (mode) {
            case FLAG_HASHTAG: return hashtagColor;
            case FLAG_MENTION: return mentionColor;
            default: throw new IllegalArgumentException("Invalid mode!");
        }
    }
    public void setHasTagColor(int color) {
        hashtagColor = color;
    }
    @Override
    public void setHighlightColor(int color) {
        // The argument is ignored so the selection LinkTouchMovement puts on a pressed link is
        // never painted.
        super.setHighlightColor(Color.TRANSPARENT);
    }
    public void setLinkHint(String hint) {
        setHint(buildLinkText(hint));
    }
    public void setLinkSpan(String text) {
        String newLine = "<br/>";
        String italicStart = "<i>";
        String italicEnd = "</i>";

        String largeStart = "<big><big>";
        String largeEnd = "</big></big>";

        String boldStart = "<b>";
        String boldEnd = "</b>";

        String bigStart = "<big>";
        String bigEnd = "</big>";
        // Two-character markers are replaced before their one-character prefixes: "{|x|}" becomes
        // "<i>x</i>", whereas replacing "{" first would give "<big><big>|x|</big></big>".
        String text1 = text.replace("{|",italicStart).replace("|}",italicEnd)
                .replace("{",largeStart).replace("}",largeEnd)
                .replace("(|",boldStart).replace("|)",boldEnd)
                .replace("‹",bigStart).replace("›",bigEnd)
                .replace("\n",newLine);

        // The flag overload exists from Android N; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            setText(buildLinkSpanned(Html.fromHtml(text1, Html.FROM_HTML_MODE_LEGACY)));
        } else {
            setText(buildLinkSpanned(Html.fromHtml(text1)));
        }

    }
    public void setLinkText(String text) {
        setText(buildLinkText(text));
    }
    public void setMentionColor(int color) {
        mentionColor = color;
    }
    public void setOnLinkClickListener(OnLinkClickListener listener) {
        linkListener = listener;
    }
    public LinkyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkTouchMovement.getInstance());

        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.linkyTextView);

        linkFlags = a.getInt(R.styleable.LinkyTextView_linkModes, -1);

        // Unset attributes fall back to the app's default hashtag color, light gray when pressed,
        // red for mentions and no underline.
        hashtagColor = a.getColor(R.styleable.LinkyTextView_hashtagColor,
                context.getResources().getColor(R.color.link_hashtag_default));
        pressedColor = a.getColor(R.styleable.LinkyTextView_pressedColor, Color.LTGRAY);
        underlineLinks = a.getBoolean(R.styleable.LinkyTextView_underlineLinks, false);
        mentionColor = a.getColor(R.styleable.LinkyTextView_mentionColor, Color.RED);

        if (a.hasValue(0)) {
            setLinkText(a.getString(R.styleable.LinkyTextView_android_text));
        }
        if (a.hasValue(1)) {
            setLinkHint(a.getString(R.styleable.LinkyTextView_android_hint));
        }

        // The TypedArray goes back to its pool after all reads, so it must not be used past this
        // point.
        a.recycle();
    }

    /**
     * One pattern hit: the matched text, its start and end offsets as Matcher reports them with
     * end exclusive, and the flag of the pattern.
     */
    private static final class LinkMatch {
        private final String text;
        private final int start, end, mode;

        private LinkMatch(String text, int start, int end, int mode) {
            this.text = text;
            this.start = start;
            this.end = end;
            this.mode = mode;
        }
    }


    public interface OnLinkClickListener {
        void onLinkClick(int mode, String matchedText);
    }
}
