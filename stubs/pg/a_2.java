// Stand-in for a shrunken library name: CoroutineSingletons (kotlin.coroutines.intrinsics).
package pg;

public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
