package speedtest

import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel

/**
 * Holds no state; the upload phase runs in [SpeedTestUploadThread], which
 * [DownloadTest.runDownloadTest] starts after the download.
 */
class UploadTest(performTestModel: SpeedTestViewModel, appViewModel: AppViewModel)
