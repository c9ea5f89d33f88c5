package app.span.data;

/**
 * The page a PageRenderer is asked to draw. The one renderer, QuranPageFragment, draws its page
 * from its own arguments, so nothing is read from here.
 */
public class PageInfo {
}
