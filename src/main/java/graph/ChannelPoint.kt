package graph

import series.DataPoint

/** A point of the channel graph: x a frequency in MHz, y a level in dBm. */
class ChannelPoint(x: Int, y: Int) : DataPoint(x.toDouble(), y.toDouble())
