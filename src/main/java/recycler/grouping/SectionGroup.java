/*
 * Holds a group's item count, a selected value that starts at -1, and an optional list of
 * segments. Each segment records a start, end, row, column and span.
 */
package recycler.grouping;

import java.util.List;

/**
 * Item count of a group, with optional segments.
 */
public class SectionGroup {


    public List<Segment> segments;

    public int selected = -1;

    public int count;


    /**
     * With this constructor, segments stays null.
     */
    public SectionGroup(int count) {
        this.count = count;
    }

    public SectionGroup(int count, List<Segment> segments) {
        this.count = count;
        this.segments = segments;
    }

    public static class Segment {
        public int start;
        public int end;
        public int row;
        public int column;
        public int span;

        public Segment(int start, int end, int row, int column, int span) {
            this.start = start;
            this.end = end;
            this.row = row;
            this.column = column;
            this.span = span;
        }
    }
}
