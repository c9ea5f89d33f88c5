package styles;

import com.sylalor.dev.alquranperkata.R;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes; values/hbase.xml declares
 * them, in the index order each view reads.
 */
public class Styleable {
    public static final int[] linkyTextView = R.styleable.LinkyTextView;
    public static final int[] linkyTextViewTafsir = R.styleable.LinkyTextViewTafsir;
    public static final int[] textViewOutline = R.styleable.TextViewOutline;
    public static final int[] papanJadwal = R.styleable.PapanJadwal;
}
