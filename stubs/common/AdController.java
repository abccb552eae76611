// Stand-in for a renamed library function: kotlin.ResultKt.throwOnFailure (kotlin-stdlib).
package common;

public final class AdController {
    private AdController() {}

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
