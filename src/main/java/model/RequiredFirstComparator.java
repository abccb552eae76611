package model;

import java.util.Comparator;

public final class RequiredFirstComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapped arguments invert Boolean.compare's order; non-ResourceItem arguments throw
        // ClassCastException.
        return Boolean.compare(((ResourceItem) obj2).isRequired(), ((ResourceItem) obj).isRequired());
    }
}
