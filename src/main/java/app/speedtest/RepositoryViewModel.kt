package app.speedtest

import androidx.lifecycle.ViewModel
import api.ApiService
import textio.ApiModule
import remote.ApiRepository

/**
 * A ViewModel that holds an [ApiRepository] built on the shared [ApiService].
 *
 * Example usage:
 *
 * val viewModel = RepositoryViewModel()
 * val apiRepository = viewModel.repository
 *
 */
class RepositoryViewModel : ViewModel() {

    /**
     * Construction throws ClassCastException if ApiModule.service.value is not an ApiService.
     */
    val repository = ApiRepository(ApiModule.service.value as ApiService)
}
