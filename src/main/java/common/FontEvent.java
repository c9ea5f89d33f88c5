/*
 * A mutable holder with one field per value and no validation: senders set the action and the
 * fields that action uses, and receivers read them back through plain getters. The two arrays are
 * stored and returned as the same references, so a sender and every receiver share one array.
 */
package common;

/**
 * The EventBus payload between the screens. The action names the message; each sender fills
 * only the fields its action needs, and a reused instance keeps the others from earlier posts.
 */
public class FontEvent implements ChangeEvent {
    /**
     * Null until setAction is called.
     */
    private String action;
    private int index;
    private float speed;
    private int value;
    private int surah;
    private int ayah;
    /**
     * Layout {surah, page, line}; null until a sender sets it.
     */
    private int[] pageInfo;
    /**
     * Layout {surah, ayah, page, juz, position}; null until a sender sets it.
     */
    private int[] ayahData;
    /**
     * Defaults to 0, like the other int fields, when no sender has set it.
     */
    private int wordPosition;
    private int topicIndex;

    @Override
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * A list position or index.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The auto-scroll speed.
     */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * A number such as a sort order or a text size.
     */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getSurah() {
        return surah;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public int getAyah() {
        return ayah;
    }

    public void setAyah(int ayah) {
        this.ayah = ayah;
    }

    /**
     * {surah, page, line} of the reader's current row.
     */
    public int[] getPageInfo() {
        // Returns the stored array itself, not a copy; writing into it changes the event for every
        // later reader.
        return pageInfo;
    }

    public void setPageInfo(int[] pageInfo) {
        // Keeps the caller's array, so changes the caller makes afterwards show up here.
        this.pageInfo = pageInfo;
    }

    /**
     * {surah, ayah, page, juz, position} of a selected ayah.
     */
    public int[] getAyahData() {
        return ayahData;
    }

    public void setAyahData(int[] ayahData) {
        this.ayahData = ayahData;
    }

    public int getWordPosition() {
        return wordPosition;
    }

    public void setWordPosition(int wordPosition) {
        this.wordPosition = wordPosition;
    }

    /**
     * An index into TematikData.topics.
     */
    public int getTopicIndex() {
        return topicIndex;
    }

    public void setTopicIndex(int topicIndex) {
        this.topicIndex = topicIndex;
    }
}
