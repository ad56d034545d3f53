/*
 * Helpers for a byte buffer stored as a ring of segments, each with data, a pos read index and a
 * limit end index. rangeEquals compares a byte array with data that may span segments.
 * readUtf8Line reads up to a known newline index and consumes the terminator. select walks an
 * options trie over the buffer's leading bytes without consuming them. Each one moves to the next
 * segment when pos reaches limit.
 */
package app.io;

import app.io.stream.Buffer;
import stream.Options;
import app.io.stream.Segment;

import text.FragmentSnackbarFactory;

import runtime.Intrinsics;

public abstract class Buffers {
    public static final byte[] hexDigits;

    /**
     * Compares bytes[1] through bytes[bytesLimit - 1] with consecutive data bytes from pos, so
     * byte 0 is left to the caller. At a segment's limit it goes on at the next segment's pos, and
     * that segment must exist. A bytesLimit of 3 checks two bytes; 1 or less returns true at once.
     */
    public static final boolean rangeEquals(Segment segment, int pos, byte[] bytes, int bytesLimit) {
        Segment current = segment;

        int limit = current.limit;
        byte[] data = current.data;
        int count = bytesLimit;
        int index = 1;
        while (index < count) {
            Segment s;
            byte[] bs;
            if (pos == limit) {
                Segment localSegment = current.next;
                Intrinsics.checkNotNull(localSegment);
                s = localSegment;
                pos = localSegment.pos;
                int m = localSegment.limit;
                bs = localSegment.data;
                limit = m;
            } else {
                s = current;
                bs = data;
            }
            if (bs[pos] != bytes[index]) {
                return false;
            } else {
                pos++;
                index++;
                current = s;
                data = bs;
                continue;
            }
        }
        return true;
    }

    /**
     * newline is the index of the line's final byte. For the bytes a, b, CR, LF with newline 3,
     * byte 2 is CR, so "ab" is read and two bytes are skipped.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        if (newline > 0L) {
            long index = newline - 1L;
            // A preceding '\r' is dropped together with the '\n'.
            if (buffer.getByte(index) == (byte) 13) {
                String otherString = buffer.readString(index, FragmentSnackbarFactory.UTF_8);
                buffer.skip(2L);
                return otherString;
            }
        }
        String otherString = buffer.readString(newline, FragmentSnackbarFactory.UTF_8);
        buffer.skip(1L);
        return otherString;
    }

    // Walks the options trie across the buffer's segments and returns the index of the matched option.
    public static final int select(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");

        Segment head = buffer.head;
        // An empty buffer matches nothing: -2 reports input that may still match when truncation
        // is requested, -1 means no match.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }

        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;

        int[] trie = options.trie;
        Segment s = head;
        int triePos = 0;
        // prefixIndex keeps the last option fully matched on the path and is returned when a later
        // byte fails.
        int prefixIndex = -1;

        navigate:
        while (true) {
            int trieIndex = triePos++;

            // Each node starts with two ints: a step count, which is negative for a scan of that
            // many bytes and otherwise a select over that many choices, and then the option index
            // that ends at this node, or -1.
            int nextStep = trie[trieIndex];
            int candidatePrefix = trie[triePos++];
            if (candidatePrefix != -1) {
                prefixIndex = candidatePrefix;
            }

            if (s == null) {
                break;
            }

            int result;
            if (nextStep < 0) {
                // Scan node: every byte of the range has to match in order.
                int rangeLimit = triePos + (nextStep * -1);

                while (true) {
                    int b = data[pos++] & 255;
                    int boundary = trie[triePos++];
                    if (b != boundary) {
                        return prefixIndex;
                    }

                    boolean scanComplete = triePos == rangeLimit;
                    if (pos == limit) {
                        Intrinsics.checkNotNull(s);
                        Segment nextSegment = s.next;
                        Intrinsics.checkNotNull(nextSegment);
                        s = nextSegment;
                        pos = nextSegment.pos;
                        limit = nextSegment.limit;
                        data = nextSegment.data;
                        // Coming back round to head means every byte was read. Mid-scan that is a
                        // truncated match; at the end of a scan it marks the buffer as exhausted.
                        if (s == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            s = null;
                        }
                    }

                    if (scanComplete) {
                        result = trie[triePos];
                        break;
                    }
                }
            } else {
                // Select node: the current byte picks one of the listed choices.
                int selectChoiceCount = nextStep;
                int b = data[pos++] & 255;
                // Choice bytes fill selectChoiceCount slots, with their results after them in the
                // same order. With a count of 2 at triePos 2, the bytes are trie[2..3] and the
                // results are trie[4..5].
                int selectLimit = triePos + selectChoiceCount;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (b == trie[triePos]) {
                        result = trie[triePos + selectChoiceCount];
                        if (pos == limit) {
                            Segment nextSegment = s.next;
                            Intrinsics.checkNotNull(nextSegment);
                            s = nextSegment;
                            pos = nextSegment.pos;
                            limit = nextSegment.limit;
                            data = nextSegment.data;
                            if (s == head) {
                                s = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }

            // A non-negative result is a matched option index. A negative one is the negated trie
            // position of the next node, so -10 resumes at trie[10].
            if (result >= 0) {
                return result;
            }
            triePos = -result;
        }

        // Input ended before the trie could decide; -2 lets callers ask for more data.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }

    static {
        // hexDigits maps a nibble value from 0 to 15 to its lowercase hex digit byte.
        byte[] bytes = "0123456789abcdef".getBytes(FragmentSnackbarFactory.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        hexDigits = bytes;
    }
}
