package app.speedtest

import ni.HotspotResponse as s0_2

/**
 * Runs a request of the repository held by [repositoryViewModel] with four string arguments
 * and passes the response to [lambda]. Exceptions are printed and otherwise ignored.
 */
class LoadRequestCoroutine(
    val repositoryViewModel: RepositoryViewModel,
    val url: String,
    val other: String,
    val ads: String,
    val unityads: String,
    val lambda: (s0_2<*>) -> Unit
) {

    suspend fun load() {
        try {
            // lambda runs only after fetch returns. A throw from fetch or from lambda is printed,
            // and lambda gets no call.
            val response = repositoryViewModel.repository.fetch(url, other, ads, unityads)
            lambda.invoke(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
