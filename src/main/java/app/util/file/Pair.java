/*
 * Immutable holder of two values, built only through of. Equality compares both parts with
 * null-tolerant equals, and the hash combines both parts in the same way, so equal pairs hash
 * alike. Only the first part has a getter.
 */
package app.util.file;

final class Pair<A, B> {

    private final A first;

    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class. Since Pair is final, this matches any other Pair whatever
        // its type arguments.
        if (Pair.class != obj.getClass()) {
            return false;
        }
        Pair other = (Pair) obj;
        // Two null first parts count as equal, and a non-null one is compared with equals.
        if (this.first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!this.first.equals(other.first)) {
            return false;
        }
        if (this.second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!this.second.equals(other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Seeds with 1 and folds in each part with multiplier 31, counting null as 0. A first part
        // hashing to 3 with a null second gives 31*1+3 = 34, then 31*34+0 = 1054.
        result = prime * result + ((this.first == null) ? 0 : this.first.hashCode());
        result = prime * result + ((this.second == null) ? 0 : this.second.hashCode());
        return result;
    }

    public A getFirst() {
        return first;
    }

}
