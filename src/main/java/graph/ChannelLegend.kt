package graph

// Where the channel graph shows its legend; stored by ordinal: HIDE 0, LEFT 1, RIGHT 2.
enum class ChannelLegend {
    HIDE,
    LEFT,
    RIGHT
}
