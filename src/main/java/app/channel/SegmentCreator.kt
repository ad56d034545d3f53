package app.channel

// Creates the segment with the given id that follows [prev] and belongs to the same channel.
internal object SegmentCreator : (Long, ChannelSegment) -> ChannelSegment {
    /**
     * Fails with a null-pointer error when prev has no channel; the new segment starts with 0.
     */
    override operator fun invoke(index: Long, prev: ChannelSegment) = ChannelSegment(index, prev, prev.channel!!, 0)
}
