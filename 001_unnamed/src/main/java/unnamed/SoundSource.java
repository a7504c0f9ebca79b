/*
 * Models one playable sound: a buffer-backed source, a source streamed from queued files, or a
 * source fed raw PCM bytes in a fixed AudioFormat, attached to at most one AudioDevice channel at
 * a time. Callers queue resources, start or stop playback, and call updateFades and fillChannel
 * repeatedly. A completed fade-out sets the finished flag, and the next fillChannel call then runs
 * loadStream to open the newly chosen stream. The queue, pendingBuffers and stream switches are
 * guarded by the lock object, while the active, stopped and paused flags are read and written only
 * through three synchronized accessors. Queue access, stream creation, channel commands and
 * logging go through private static helpers that link a CallSite on first use, cache it or its
 * linkage error in a shared CallLinkage cell, and invoke its target with exact types.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URL;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.sound.sampled.AudioFormat;

/**
 * Most state is public and is set directly by the constructors. The streaming flag decides which
 * queue methods do anything: each of them logs an error and returns when it is false.
 */
public class SoundSource
{


	// class whose name prefixes error reports
	protected Class sourceClass;
	
	// was this source created from a raw audio format for direct writes?
	public boolean formatBased;
	
	/**
	 * Copied from the first constructor's last argument. The format-based constructor always
	 * leaves it false.
	 */
	public boolean temporary;
	
	/**
	 * Both constructors first reset it to false and then take it from their argument.
	 */
	public boolean priority;
	
	// is this source streamed rather than loaded from a buffer?
	public boolean streaming;
	
	// should this source be looped after it completes?
	public boolean looping;
	
	// should this stopped source be restarted when it's reactivated?
	public boolean pendingRestart;
	
	// what is the name of this source?
	public String sourceName;
	
	// if this source was loaded from file, what was the filename?
	public ResourceUrl currentFile;
	
	// source position audibility characteristics
	public Vector3 position;
	/**
	 * Stored as given. setAttenuation replaces it without any range check.
	 */
	public int attenuation;
	/**
	 * Stored as given. setDistance replaces it, also without a check.
	 */
	public float distance;
	
	// source velocity
	public Vector3 velocity;
	
	// source gain, or volume level
	public float gain;

	/**
	 * Both constructors start it at 1.0.
	 */
	public float rolloff;
	
	// sound effects properties
	protected float pitch;
	/**
	 * Both constructors start it at 0.
	 */
	public float offset;
	
	// this source's assigned soundcard channel
	public AudioDevice channel;
	
	// if this source was loaded from a buffer, then it has one of these 
	public AudioSample buffer;
	
	// if this source was loaded from file then it has one of these
	protected AudioSource stream;

	// cache used to pre-buffer next stream
	protected AudioSource nextStream;
		
	// buffers preloaded from the next stream
	private LinkedList pendingBuffers;
	
	// a list of URL/filenames of sounds to play
	protected LinkedList queue;
	
	// this is for synchronized blocks related to queue addition/removal
	protected final Object lock = new Object();
	
	// notes whether this soundsource is active
	private boolean active;

	// notes whether this soundsource has been stopped
	private boolean stopped;
	/**
	 * Like active and stopped, this is touched only through its synchronized accessor, so a change
	 * made on one thread is seen by reads on another.
	 */
	private boolean paused;
	
	// set when a fade-out completes, so the next stream gets loaded
	public boolean finished;
	
	// possible fade values
	protected float fadeOutLevel =  1f;
	/**
	 * fadeInLevel rises from 0 to 1 during a fade-in, and 1 means no fade-in is running.
	 * fadeOutLevel falls from 1 during a fade-out, and -1 means none is running. The initializer
	 * above gives fadeOutLevel 1, but both constructors set it to -1, so updateFades does nothing
	 * until a queue call starts a fade.
	 */
	protected float fadeInLevel  =  1f;
	
	// durations for various fade activities
	private long fadeOutDuration = 0;
	/**
	 * Durations use the units of the time helpers. A duration of 0 makes the matching fade
	 * complete on the next updateFades call and also avoids a division by zero there.
	 */
	private long fadeInDuration  = 0;
	
	/**
	 * Time of the previous fade step. Each queue call that starts a fade sets it, and so does each
	 * updateFades pass that gets past its early return, so elapsed time is measured between
	 * successive calls.
	 */
	private long lastTime = 0;

	/**
	 * Builds a buffer-backed or file-streamed source. Every field is first reset to a default and
	 * then overwritten from the arguments, so the result does not depend on the field
	 * initializers. Velocity starts at zero, and the source starts active but stopped. When
	 * streaming with a non-null file, an AudioSource is created for that file's name but not
	 * opened; loadStream opens it later at currentFile's URL.
	 */
	public SoundSource(
			boolean priority,
			boolean streaming,
			boolean looping,
			String sourceName,
			ResourceUrl currentFile,
			AudioSample buffer,
			float x,
			float y,
			float z,
			int attenuation,
			float distance,
			boolean temporary) {
		// reportError uses this class's name when building the prefix of each error message.
		sourceClass = DefaultSource.class;
		// Each instance gets its own sink from the linked factory call.
		sink = createSink0();
		formatBased = false;
		format = null;
		this.temporary = false;
		this.priority = false;
		this.streaming = false;
		this.looping = false;
		pendingRestart = false;
		this.sourceName = "";
		this.currentFile = null;
		position = null;
		this.attenuation = 0;
		this.distance = 0.0f;
		velocity = null;
		gain = 1.0f;
		rolloff = 1.0f;
		pitch = 1.0f;
		offset = 0;
		channel = null;
		this.buffer = null;
		// A new source is active yet stopped, so isPlaying stays false until play or write clears
		// the stopped flag and a channel is assigned.
		active = true;
		stopped = true;
		paused = false;
		stream = null;
		nextStream = null;
		pendingBuffers = null;
		queue = null;
		finished = false;
		// -1 here, together with fadeInLevel 1, marks that no fade is under way.
		fadeOutLevel = -1;
		fadeInLevel = 1.0F;
		fadeOutDuration = 0L;
		fadeInDuration = 0L;
		lastTime = 0L;
		this.priority = priority;
		this.streaming = streaming;
		this.looping = looping;
		this.sourceName = sourceName;
		this.currentFile = currentFile;
		this.buffer = buffer;
		position = new Vector3(x, y, z);
		this.attenuation = attenuation;
		this.distance = distance;
		velocity = new Vector3(0.0f, 0.0f, 0.0f);
		this.temporary = temporary;
		// Only a streaming source with a file gets a stream here. Buffer-backed sources keep
		// stream null, so fillChannel and loadStream return false for them.
		if (streaming && currentFile != null)
			stream = createStream1(filenameOf2(currentFile));
	}

	/**
	 * Builds a source that is fed raw PCM through write. It is always streaming and never looping,
	 * and it has no file or buffer. It keeps the given AudioFormat, which write passes to the
	 * channel whenever the channel changes.
	 */
	public SoundSource(
			AudioFormat format,
			boolean priority,
			String sourceName,
			float x,
			float y,
			float z,
			int attenuation,
			float distance) {
		sourceClass = DefaultSource.class;
		sink = createSink0();
		formatBased = false;
		this.format = null;
		temporary = false;
		this.priority = false;
		streaming = false;
		looping = false;
		pendingRestart = false;
		this.sourceName = "";
		currentFile = null;
		position = null;
		this.attenuation = 0;
		this.distance = 0.0f;
		velocity = null;
		gain = 1.0f;
		rolloff = 1.0f;
		pitch = 1.0f;
		offset = 0;
		channel = null;
		buffer = null;
		active = true;
		stopped = true;
		paused = false;
		stream = null;
		nextStream = null;
		pendingBuffers = null;
		queue = null;
		finished = false;
		fadeOutLevel = -1;
		fadeInLevel = 1.0F;
		fadeOutDuration = 0L;
		fadeInDuration = 0L;
		lastTime = 0L;
		this.priority = priority;
		streaming = true;
		looping = false;
		this.sourceName = sourceName;
		currentFile = null;
		buffer = null;
		position = new Vector3(x, y, z);
		this.attenuation = attenuation;
		this.distance = distance;
		velocity = new Vector3(0.0f, 0.0f, 0.0f);
		temporary = false;
		// formatBased makes fillChannel refill the channel directly instead of reading a stream.
		// It also makes deactivate always set pendingRestart.
		formatBased = true;
		this.format = format;
	}

	// releases the stream and the queue
	public void cleanup() {
		// Both streams are released before their references are cleared. The queue is emptied and
		// dropped while holding lock, so a concurrent queue call sees either the old list or null.
		// Afterwards position is null, so setPosition must not be called on a cleaned-up source.
		if (stream != null) stream.cleanup();
		if (nextStream != null) nextStream.cleanup();
		synchronized (lock) {
			if (queue != null) clearQueue3(queue);
			queue = null;
		}
		sourceName = null;
		currentFile = null;
		position = null;
		buffer = null;
		stream = null;
		nextStream = null;
	}
	
	// ***=> STREAMING METHODS <=***
	
	public final void enqueue(ResourceUrl resource) {
		// Only streaming sources have a queue. For any other source an error is logged and nothing
		// is added.
		if (!streaming) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		// A null resource is refused rather than queued, so this path never puts a null entry in
		// the queue.
		if (resource == null) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		synchronized(lock) {
            // The list is created lazily and inside the lock, so two threads enqueueing at once
            // cannot each create their own list.
            if (queue == null)
                queue = new LinkedList();
            // Entries are appended and duplicates are allowed. advanceQueue, prepareNext and
            // fillChannel all read the entry at index 0.
            queueAdd4(queue, resource);
		}
	}
	
	// removes the first queued file with the given name
	public final void removeFile(String name) {
		if (!streaming) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		// A null name is rejected with an error before the lock is taken, and so is a name that
		// passes the second comparison.
		if (name == null || namesEqual5(name, "")) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		synchronized(lock) {
			if (queue != null) {
                // Removal goes through the iterator, so the list changes without breaking the walk
                // in progress.
                ListIterator iter = queueIterator6(queue);
                while (iter.hasNext()) {
                    ResourceUrl resource = (ResourceUrl)iter.next();
                    // Only the first matching entry is removed. The break leaves later duplicates
                    // queued and also stops the walk right after remove.
                    if (namesMatch7(filenameOf8(resource), name)) {
                        iter.remove();
                        break;
                    }
                }
			}
		}
	}
	
	/**
	 * Starts a fade-out of the current stream with no fade-in afterwards, and replaces the whole
	 * queue with the given resource, or with nothing when it is null. A negative time is refused;
	 * a time of 0 makes the next updateFades end the fade at once. For example, with fadeOutTime
	 * 1000 each update lowers the level from 1 by elapsed/1000, so it reaches 0 after 1000 time
	 * units in total.
	 */
	public final void queueFadeOut(ResourceUrl resource, long fadeOutTime) {
		if (!streaming) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		if (fadeOutTime < 0) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		// The fade state is set outside the lock and before the queue changes. fadeInDuration 0
		// means the fade-in branch restores full level on its first pass.
		fadeOutDuration = fadeOutTime;
		fadeInDuration = 0;
		fadeOutLevel = 1.0f;
		// lastTime is taken now, so the first updateFades call measures elapsed time from this
		// call.
		lastTime = currentTime9();
		synchronized(lock) {
			// Queued entries are dropped, so the new resource, if any, becomes the head that
			// advanceQueue picks when the fade ends.
			if (queue != null) clearQueue10(queue);
			if (resource != null) {
                if (queue == null) queue = new LinkedList();
                queueAdd11(queue, resource);
			}
		}
	}
	
	/**
	 * Like queueFadeOut, but it also sets a fade-in for the next stream and it requires a
	 * resource. When the fade-out completes, updateFades sets fadeInLevel to 0. Later calls raise
	 * it by elapsed/fadeInTime until it reaches 1. With fadeInTime 0, the next update jumps
	 * straight to 1.
	 */
	public final void queueWithFades(ResourceUrl resource, long fadeOutTime, long fadeInTime) {
		if (!streaming) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		if (resource == null) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		if (fadeOutTime < 0 || fadeInTime < 0) {
			reportError(StringDecoderA.decode(""));
			return;
		}
		fadeOutDuration = fadeOutTime;
		fadeInDuration = fadeInTime;
		fadeOutLevel = 1.0f;
		lastTime = currentTime12();
		synchronized(lock) {
            // Here the list is created if needed before it is cleared, so it always exists
            // afterwards, and the resource is added after the clear.
            if (queue == null) queue = new LinkedList();
            clearQueue13(queue);
            queueAdd14(queue, resource);
		}
	}
	
	/**
	 * Advances whichever fade is running. It returns true while a fade is still in progress, and
	 * false when none is running or the fade-out has just ended. Each call measures time since the
	 * previous one, so it is meant to be called repeatedly. Fade-out takes precedence: fadeInLevel
	 * is only raised once fadeOutLevel is back at -1.
	 */
	public final boolean updateFades() {
		if (!streaming) return false;
		// Both sentinel values mean no fade is running. Returning here also leaves lastTime
		// untouched, so the next fade measures from its own queue call.
		if (fadeOutLevel == -1 && fadeInLevel == 1) return false;
		
		long thisTime = currentTime15();
		long timeElapsed = thisTime - lastTime;
		lastTime = thisTime;
		
		// fadeOutLevel is between 0 and 1 during a fade-out and -1 otherwise, so >= 0 detects a
		// running fade-out.
		if (fadeOutLevel >= 0) {
			// A zero duration ends the fade at once, without dividing by it below.
			if (fadeOutDuration == 0) {
				fadeOutLevel = -1;
				fadeInLevel = 0;			
				// When the queue has an entry, advanceQueue swaps in a new stream; otherwise the
				// source is stopped. finished then tells the next fillChannel call to run
				// loadStream, which opens the new stream.
				if (!advanceQueue()) stop();
				onUpdate();
				finished = true;
				return false;
			} else {
				// Worked example: with fadeOutDuration 2000 and timeElapsed 500, delta is 0.25, so
				// a level of 1 becomes 0.75. After four such steps it reaches 0, and the branch
				// below ends the fade.
				float delta = ((float)timeElapsed)/((float)fadeOutDuration);
				fadeOutLevel -= delta;
				// Setting fadeInLevel to 0 arms the fade-in branch for the following calls. If
				// fadeInDuration is 0, that branch simply restores the level to 1.
				if (fadeOutLevel <= 0f) {
					fadeOutLevel = -1;
					fadeInLevel = 0;				
					if (!advanceQueue()) stop();
					onUpdate();
					finished = true;
					return false;
				} else {
					onUpdate();
					return true;
				}				
			}
		} else if (fadeInLevel < 1) {
			// This branch is reached only when no fade-out is running. For example, with
			// fadeInDuration 1000 and timeElapsed 250, the level rises by 0.25. Once it reaches or
			// passes 1 it is set to exactly 1, so the early return above applies on the next call.
			fadeOutLevel = -1;
			if (fadeInDuration == 0) {
				fadeOutLevel = -1;
				fadeInLevel = 1;
			} else {
				float delta = ((float)timeElapsed)/((float)fadeInDuration);
				fadeInLevel += delta;
				if (fadeInLevel >= 1f) {
					fadeOutLevel = -1;
					fadeInLevel = 1;
				}
			}
			// onUpdate runs on every fade-in step, including the last, so an override sees the
			// final level of 1.
			onUpdate();
			return true;
		}
		
		// Reached when no fade-out is running and fadeInLevel is already at least 1, but the
		// sentinel test above did not match, for example when fadeOutLevel holds a negative value
		// other than -1.
		return false;	
	}

	/**
	 * Replaces the current stream with a new one for the queue's head entry, records that entry as
	 * currentFile and returns true. When the queue is null or empty it returns false and leaves
	 * the current stream in place. The new stream is created but not opened. updateFades uses the
	 * result to decide whether to stop the source, and since the method is public and not final,
	 * an override changes that decision.
	 */
	public boolean advanceQueue() {
		if (!streaming) {
			reportError(StringDecoderC.decode(""));
			return false;
		}
		synchronized (lock) {
		    if (queue != null && queueSize16(queue) > 0) {
		    	currentFile = (ResourceUrl)queueGet17(queue, 0);
		    	// The old stream is released before its reference is overwritten.
		    	if (stream != null) stream.cleanup();
		    	stream = createStream18(filenameOf19(currentFile));
		    	return true;
		    }
		    return false;
		}	
	}
	
	// preloads streaming buffers of the next queued file
	public final boolean prepareNext() {
		if (!streaming) {
			reportError(StringDecoderA.decode(""));
			return false;
		}
		// Pre-reads the head of the queue into nextStream so that loadStream can switch to it with
		// data already read. Up to maxBuffers chunks are read, stopping early when the stream
		// finishes. Null chunks are skipped, so pendingBuffers may hold fewer entries or stay
		// null. All of this, including opening the stream, happens while holding lock.
		synchronized (lock) {
		    if (queue != null && queueSize20(queue) > 0) {
		    	// A previously prepared stream is released first, so at most one look-ahead stream
		    	// is held at a time.
		    	if (nextStream != null) nextStream.cleanup();
		    	nextStream = createStream21(filenameOf22((ResourceUrl)queueGet23(queue, 0)));
		    	
		    	// The stream is opened at the URL of the same head entry, which is fetched from
		    	// the queue a second time.
		    	nextStream.open(urlOf24((ResourceUrl)queueGet25(queue, 0)));
		    	// Example: if maxBuffers returns 3 and the stream finishes after two chunks, the
		    	// loop stops after the second read.
		    	for (int i=0; i<maxBuffers26() && !nextStream.isFinished(); i++) {
		    		AudioSample buf = nextStream.readChunk();
		    		if (buf != null) {
		    			if (pendingBuffers == null)
		    				pendingBuffers = new LinkedList ();
		    			queueAdd27(pendingBuffers, buf);
		    		}
		    	}
		    	
		    	return true;
		    }
		    return false;
		}	
	}
	
	/**
	 * Reads the size without taking lock, so the value can be stale while another thread changes
	 * the queue. A null queue counts as 0.
	 */
	public final int queueSize() {
		if (queue == null) {
			return 0;
		}
		return queueSize28(queue);
	}
	
	
	// ***=> MAIN SOUND METHODS <=***

	public void setPosition(float x, float y, float z) {
		// Changes the existing Vector3 in place. position is null after cleanup.
		position.x = x;
		position.y = y;
		position.z = z;
	}
	
	/**
	 * Empty hook. write calls it after switching channels, and updateFades calls it after each
	 * fade step, so an override runs at those points.
	 */
	public void onUpdate() {
		
	}
	
	/**
	 * The value is read by fillChannel when a stream ends with an empty queue, by play when the
	 * source is inactive, and by deactivate.
	 */
	public void setLooping(boolean loop) {
		looping = loop;
	}
	
	public void setAttenuation(int attenuation) {
		this.attenuation = attenuation;
	}
	
	public void setDistance(float distance) {
		this.distance = distance;
	}
	
	public void setVelocity(float x, float y, float z) {
		// Changes the existing vector in place. Both constructors create it at zero.
		velocity.x = x;
		velocity.y = y;
		velocity.z = z;
	}
	
	public void setPitch(float value) {
		// Clamps pitch to the range 0.5 to 2.0. For example, 3.0 is stored as 2.0, 0.1 is stored
		// as 0.5, and 1.25 is kept.
		if (value < 0.5f) value = 0.5f;
		else if (value > 2.0f) value = 2.0f;
		pitch = value;
	};

	// ***=> MAIN CHANNEL METHODS <==***
	
	public final int write(AudioDevice channel, byte[] pcmData) {
		// An inactive source writes nothing, sets pendingRestart and returns -1, which callers can
		// tell apart from the channel's own result.
		if (!setActive(false, false)) {
			pendingRestart = true;
			return -1;
		}
		
		// Channels are compared by reference. Only a different channel is reset and reopened with
		// this source's format, so repeated writes to the same channel skip that setup.
		if (this.channel != channel) {
			this.channel = channel;
			resetChannel29(this.channel);
			openChannel30(this.channel, format);		
			onUpdate();
		} 		
		
		// The first argument true means update, so these calls clear the stopped and paused flags.
		// isPlaying and fillChannel then treat the source as running.
		setStopped(true, false);
		setPaused(true, false);
			
		// The result is whatever the channel's write helper returns.
		return writeChannel31(this.channel, pcmData);	
	}

	/**
	 * Starts playback on the given channel. An inactive source plays nothing, and only a looping
	 * one sets pendingRestart. playChannel32 is called only when the channel differs from the
	 * current one, so playing again on the same channel only clears the stopped and paused flags.
	 */
	public void play(AudioDevice channel) {
		if (!setActive(false, false)) {
			if (looping) pendingRestart = true;
			return;
		}
		
		if (this.channel != channel) {
			this.channel = channel;
			playChannel32(this.channel);		
		} 		
		
		setStopped(true, false);
		setPaused(true, false);
	}
	
	/**
	 * Gives the channel at most one new buffer per call. It returns true when a buffer was
	 * attached, or when a paused or format-based source is left as is; it returns false when no
	 * channel, no stream or no buffer is available, or when a streamed source is stopped. The
	 * checks run in order: first the finished flag left by updateFades, then format-based sources,
	 * then streamed ones.
	 */
	public final boolean fillChannel() {
		if (channel == null) return false;
		
		// finished is consumed here: it is cleared before loadStream runs, so the reload happens
		// once per completed fade-out. A format-based source has no stream to load and falls
		// through to the refill below.
		if (finished) {
			finished = false;
			if (!formatBased) {
				return loadStream();
			}
		}
		
		if (formatBased) {
	        // Format-based sources get their data through write, so here the channel is only
	        // refilled, and not at all while stopped or paused.
	        if (setStopped(false, false) || setPaused(false, false)) return true;
			channelRefill33(channel);
			return true;
		}
		
		if (stream == null) return false;
		if (setStopped(false, false)) return false;		
        if (setPaused(false, false)) return true;

		// number of buffers the channel can take
		int maxBuffers = channelBufferCount34(channel);

    	// loop to attempt to attach each available audio buffer to the source
		for (int i=0; i<maxBuffers; i++) {
			// does the current stream have an audio buffer available?  if so, attach it
		    AudioSample buf = stream.readChunk();
		    // The first non-null chunk ends the call, and maxBuffers only bounds how many reads
		    // are tried while reads return null. A chunk with null data is still recorded by
		    // setBuffer, but nothing is attached to the channel.
		    if (buf != null) {
		    	// attach the buffer that was made available to the sound source
				if (buf.data != null) attachBuffer35(channel, buf.data);
				
				setBuffer36(buf);
				
				// done, buffer obtained
				return true;
			} 
			
			// stream does not have a buffer... load the next stream?
		    if (stream.isFinished()) {
		    	// take the lock
				synchronized(lock) {
					// The stream switch happens under lock, so the queue methods cannot change the
					// list in the middle of it. The static isActiveNow37 check has to pass before
					// any switch or loop restart.
					if (isActiveNow37()) {
						// if there is a queue, and that queue isn't empty...
						if (queue != null && queueSize38(queue) > 0) {
							// if the stream isn't null, clean it up
							if (stream != null) stream.cleanup();
							// set the currentFile pointer to the first item in the queue
							currentFile = (ResourceUrl)queueGet39(queue, 0);
							// create a new sound stream using the current URL
							stream = createStream40(filenameOf41(currentFile));
							// load the stream with the URL to the sampled file
							stream.open(urlOf42(currentFile));
							// retrieve the audio buffer
						    AudioSample nextBuf = stream.readChunk();
						    // if the buffer exists, then attach it and return
						    if (nextBuf != null) {		    	
						    		// If the new stream yields no first chunk, the block ends
						    		// without returning, and the outer loop reads from the new
						    		// stream on its next pass.
						    		if (nextBuf.data != null) attachBuffer43(channel, nextBuf.data);
						    		setBuffer44(nextBuf);
						    		return true;
						    	}
						
						} else {
							// With an empty queue, a looping source reopens currentFile on the
							// same stream object. A non-looping source gets nothing here, and the
							// loop keeps trying until maxBuffers attempts are used.
							if (looping) {
								// looping: restart the current file
								stream.open(urlOf45(currentFile));
								// try to retrieve a buffer from the stream
								AudioSample nextBuf = stream.readChunk();

								if (nextBuf != null) {
									// got a buffer? Then attach it to the source
								    if (nextBuf.data != null) attachBuffer46(channel, nextBuf.data);
								    setBuffer47(nextBuf);
							    	return true;
								}
							}
						}
					}
				}
		    }
		}
		// No buffer was attached in any attempt. For example, a finished, non-looping stream with
		// an empty queue ends here.
		return false;
	}
	
	/**
	 * Loads data after a stream change. If prepareNext left both a nextStream and pending buffers,
	 * it switches to nextStream and attaches every pending buffer. Otherwise it reopens stream at
	 * currentFile's URL and attaches up to maxBuffers fresh chunks. It returns false only when
	 * there is no channel or no stream.
	 */
	public boolean loadStream() {
		if (channel == null) return false;
		if (stream == null) return false;
		
		boolean pendingBuffersEmpty = false;
		
		synchronized (lock) {
			// Only the emptiness check is done under lock. The flag is then used outside it.
			if (pendingBuffers == null || queueEmpty48(pendingBuffers)) pendingBuffersEmpty = true;
		}
		
		// seamlessly switches to the next stream in the buffer
		if (nextStream != null && !pendingBuffersEmpty) {
	    	// The look-ahead stream becomes the current stream, and the nextStream slot is
	    	// emptied.
	    	stream = nextStream;
	    	nextStream = null;
	    	
		   	synchronized (lock) {
		   		// The loop ends only when pendingBuffers reports empty, and the body touches the
		   		// list only through the index-0 helper. Each pass therefore has to consume the
		   		// head entry for the loop to finish.
		   		while (!queueEmpty49(pendingBuffers)) {
		        	AudioSample buf = (AudioSample)queueGet50(pendingBuffers, 0);
		        	if (buf != null) {
				        // if there are any pending buffers from the last set then play them first
						// attempt to attach the audio data to the channel
						if (buf.data != null)attachBuffer51(channel, buf.data);
						setBuffer52(buf);
		        	}
		    	    
		    	}
		   	}
		   	
		    return true;
		}
		// From here on no look-ahead is used: nextStream is dropped, and stream is reopened at
		// currentFile, which advanceQueue set when it created the stream.
		nextStream = null;

		URL location;
		location = urlOf53(currentFile);
		stream.open(location);
		
		int max = maxBuffers54();
		// Null chunks are skipped, so fewer than max buffers may be attached. The method returns
		// true even when none were attached.
		for (int i=0; i<max; i++) {
			AudioSample buf = stream.readChunk();
			if (buf != null) {		
				// now, stream some new audio data into the buffer
	    		if (buf.data != null) attachBuffer55(channel, buf.data);
	    		setBuffer56(buf);
			}
		}
		
		return true;
	}
	
	// pauses the sound in its current location
	public final void pause() {
		// Clearing pendingRestart undoes a restart request made earlier. The paused flag is set
		// before the channel check, so it changes even when there is no channel and only an error
		// is logged.
		pendingRestart = false;
		
		setPaused(true, true);

		
		if (channel != null)
			pauseChannel57(channel);
		else {
			reportError(StringTable.decode(""));
			return;
		}		
	}

	// stops the sound
	public final void stop() {	
		// Marks the source stopped and not paused, and clears pendingRestart. The flags change
		// even when no channel is assigned, in which case only an error is logged.
		pendingRestart = false;
		
		// set this soundsource to be stopped (and not paused)
		setStopped(true, true);
		setPaused(true, false);

		// was there an assigned channel?
		if (channel != null)
			stopChannel58(channel);
		else {
			// channel wasn't assigned, show an error
			reportError(StringTable.decode(""));
			return;
		}		
	}

	// rewinds the channel
	public final void rewind() {
		// A paused source is stopped first, which clears paused, so a rewind never leaves the
		// source paused.
		if (setPaused(false, false)) stop();

		// make sure the channel is pointing to a valid soundcard device
		if (channel != null) {
			
			// is the channel currently playing?
			boolean playing = isPlaying();
			
			// rewind the channel
			rewindChannel59(channel);
			
			// if this is streaming and it's currently playing, then stop and resume it
			if (streaming && playing) {
				// playing was sampled before rewindChannel59 ran. play with the same channel
				// object skips playChannel32, so this pair sets the stopped flag and then clears
				// the stopped and paused flags again.
				stop();
				play(channel);
			}
		} else {
			// no channel
			reportError(StringDecoderB.decode(""));
			return;
		}		
	}

	// removes all buffered sound data from this source
	public final void flush() {
		// if the assigned channel isn't null, let's visit the soundcard
		if (channel != null)
		    flushChannel60(channel);
		else {
			// no channel assigned, show an error
			reportError(StringDecoderC.decode(""));
			return;
		}		
	}

	// releases the channel, makes this source inactive
	public final void deactivate() {
		// Acts only on an active source. isPlaying is checked before the channel is released,
		// because it needs the channel. A looping sound that was playing gets pendingRestart, and
		// so does every format-based source. The source is marked inactive before its channel is
		// released and cleared.
		if (setActive(false, false)) {
			if (isPlaying() && looping) pendingRestart = true; 
			if (formatBased) pendingRestart = true;
			setActive(true, false);
			if (channel != null)
				releaseChannel61(channel);
			channel = null;
		}
	}

	// makes this source active
	public final void activate() {
		// Only sets the flag. It neither assigns a channel nor restarts playback, even when
		// pendingRestart is set.
		setActive(true, true);
	}

	public final boolean isActive() {
		return setActive(false, false);
	}
	
	// is this source playing on its assigned channel?
	public final boolean isPlaying() {
		if (channel == null) return false;
		
		// The channel records its current listener. If another source has taken the channel, this
		// one is not playing on it.
		if (channel.listener != this) return false;
		
		// The local flags are checked before the device, so a paused or stopped source reports
		// false without querying the channel.
		if (setPaused(false, false) || setStopped(false, false)) return false;
		
		return isChannelPlaying62(channel);
	}
	

	public final boolean isStopped() {
		return setStopped(false, false);
	}
	
	public final boolean isPaused() {
		return setPaused(false, false);
	}
	
	
	
	// sets the active state for this sound source; two flags are used
	//    update  :   whether or not to update the active state
	//    alive   :   update the active state to this
	// function returns whether or not the sound is alive
	private synchronized boolean setActive(boolean update, boolean alive) {
		// Calling with update false is a plain synchronized read, which is how isActive, write and
		// play query the flag. The three accessors lock this object rather than lock, so flag
		// access does not contend with threads holding lock.
		if (update) active = alive;
		return active;
	}

	private synchronized boolean setStopped(boolean update, boolean stop) {
		// Same read-or-write pattern. stop, write and play pass true to update the flag, while
		// isStopped, isPlaying and fillChannel pass false to read it.
		if (update) stopped = stop;
		return stopped;
	}
	
	private synchronized boolean setPaused(boolean update, boolean pause) {
		// pause and stop pass true to write the flag. rewind, isPaused and fillChannel only read
		// it.
		if (update) paused = pause;
		return paused;
	}
	
	// sends an error report
	protected final void reportError(String errorMessage) {
		// The prefix depends on sourceClass's name. When the comparison below matches, one fixed
		// prefix is used; otherwise the prefix is a fixed string followed by the class name.
		// Prefix and message go to logMessage63 with 0 as its third argument.
		String className = nameOfClass65(sourceClass);
		String prefix;
		
		if (namesMatch64(className, StringDecoderB.decode(""))) {
			prefix = StringDecoderB.decode("");
		}
		else {
			StringBuilder builder = new StringBuilder(StringDecoderB.decode(""));
			builder = append67(builder, className);
			prefix = toString66(builder);
		}

		// deliver the message
		logMessage63(prefix, errorMessage, 0);
	}

	/**
	 * Created by createSink0 in both constructors.
	 */
	private ConsolePrinter sink;
	/**
	 * Set only by the format-based constructor and null otherwise. write passes it to
	 * openChannel30.
	 */
	private AudioFormat format;

	/**
	 * Bootstrap for call-site slot 5; its first parameter receives the Lookup that
	 * CallLinkage.link passes, typed as Object. On first use it creates the shared sites array if
	 * needed. It then finds a virtual method whose class and method names come from decode calls
	 * and whose type is the requested type without its leading receiver parameter. asType adapts
	 * the handle back to the full requested type, and a ConstantCallSite keeps it, so later calls
	 * return the same site.
	 */
	private static Object bootstrapVirtual5(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[5] == null) {
					Lookup lookup = MethodHandles.lookup();
					// findVirtual expects the type without the receiver, so parameter 0 is dropped
					// here. The handle it returns takes the receiver first again.
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), mt);
					mh = mh.asType(t);
					sites[5] = new ConstantCallSite(mh);
				}
				return sites[5];

	}
	/**
	 * Static variant: findStatic gets the requested type unchanged, because there is no receiver
	 * to drop.
	 */
	private static Object bootstrapStatic3(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[3] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodHandle mh = lookup.findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), t);
					mh = mh.asType(t);
					sites[3] = new ConstantCallSite(mh);
				}
				return sites[3];

	}
	private static Object bootstrapVirtual21(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[21] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), mt);
					mh = mh.asType(t);
					sites[21] = new ConstantCallSite(mh);
				}
				return sites[21];

	}
	private static Object bootstrapVirtual17(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[17] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					// StringTable supplies the names for this slot instead of one of the
					// StringDecoder classes; the lookup itself works the same way.
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[17] = new ConstantCallSite(mh);
				}
				return sites[17];

	}
	private static Object bootstrapVirtual25(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[25] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[25] = new ConstantCallSite(mh);
				}
				return sites[25];

	}
	private static Object bootstrapVirtual11(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[11] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[11] = new ConstantCallSite(mh);
				}
				return sites[11];

	}
	private static Object bootstrapVirtual7(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[7] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt);
					mh = mh.asType(t);
					sites[7] = new ConstantCallSite(mh);
				}
				return sites[7];

	}
	private static Object bootstrapVirtual0(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[0] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[0] = new ConstantCallSite(mh);
				}
				return sites[0];

	}
	private static Object bootstrapVirtual6(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[6] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), mt);
					mh = mh.asType(t);
					sites[6] = new ConstantCallSite(mh);
				}
				return sites[6];

	}
	/**
	 * Because of asType, the target type of the ConstantCallSite equals the requested type, which
	 * is the check CallLinkage.link makes before accepting a site.
	 */
	private static Object bootstrapStatic26(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[26] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodHandle mh = lookup.findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), t);
					mh = mh.asType(t);
					sites[26] = new ConstantCallSite(mh);
				}
				return sites[26];

	}
	private static Object bootstrapVirtual8(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[8] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt);
					mh = mh.asType(t);
					sites[8] = new ConstantCallSite(mh);
				}
				return sites[8];

	}
	private static Object bootstrapVirtual24(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[24] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[24] = new ConstantCallSite(mh);
				}
				return sites[24];

	}
	private static Object bootstrapVirtual10(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[10] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), mt);
					mh = mh.asType(t);
					sites[10] = new ConstantCallSite(mh);
				}
				return sites[10];

	}
	private static Object bootstrapVirtual28(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[28] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt);
					mh = mh.asType(t);
					sites[28] = new ConstantCallSite(mh);
				}
				return sites[28];

	}
	private static Object bootstrapVirtual16(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[16] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[16] = new ConstantCallSite(mh);
				}
				return sites[16];

	}
	private static Object bootstrapVirtual14(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[14] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[14] = new ConstantCallSite(mh);
				}
				return sites[14];

	}
	private static Object bootstrapVirtual1(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[1] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), mt);
					mh = mh.asType(t);
					sites[1] = new ConstantCallSite(mh);
				}
				return sites[1];

	}
	private static Object bootstrapVirtual19(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[19] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[19] = new ConstantCallSite(mh);
				}
				return sites[19];

	}
	private static Object bootstrapVirtual9(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[9] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), mt);
					mh = mh.asType(t);
					sites[9] = new ConstantCallSite(mh);
				}
				return sites[9];

	}
	private static Object bootstrapStatic18(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[18] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodHandle mh = lookup.findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), t);
					mh = mh.asType(t);
					sites[18] = new ConstantCallSite(mh);
				}
				return sites[18];

	}
	private static Object bootstrapVirtual15(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[15] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt);
					mh = mh.asType(t);
					sites[15] = new ConstantCallSite(mh);
				}
				return sites[15];

	}
	private static Object bootstrapVirtual23(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[23] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), mt);
					mh = mh.asType(t);
					sites[23] = new ConstantCallSite(mh);
				}
				return sites[23];

	}
	private static Object bootstrapStatic4(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[4] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodHandle mh = lookup.findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), t);
					mh = mh.asType(t);
					sites[4] = new ConstantCallSite(mh);
				}
				return sites[4];

	}
	private static Object bootstrapVirtual22(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[22] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[22] = new ConstantCallSite(mh);
				}
				return sites[22];

	}
	private static Object bootstrapVirtual2(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[2] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), mt);
					mh = mh.asType(t);
					sites[2] = new ConstantCallSite(mh);
				}
				return sites[2];

	}
	private static Object bootstrapStatic20(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[20] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodHandle mh = lookup.findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), t);
					mh = mh.asType(t);
					sites[20] = new ConstantCallSite(mh);
				}
				return sites[20];

	}
	private static Object bootstrapStatic27(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[27] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodHandle mh = lookup.findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), t);
					mh = mh.asType(t);
					sites[27] = new ConstantCallSite(mh);
				}
				return sites[27];

	}
	private static Object bootstrapVirtual13(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[13] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt);
					mh = mh.asType(t);
					sites[13] = new ConstantCallSite(mh);
				}
				return sites[13];

	}
	private static Object bootstrapStatic29(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[29] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodHandle mh = lookup.findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), t);
					mh = mh.asType(t);
					sites[29] = new ConstantCallSite(mh);
				}
				return sites[29];

	}
	private static Object bootstrapVirtual12(Object callerClass, String n, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] sites = callSites;
				if (sites == null) {
					sites = new Object[30];
					callSites = sites;
				}
				if (sites[12] == null) {
					Lookup lookup = MethodHandles.lookup();
					MethodType mt = t.dropParameterTypes(0, 1);
					MethodHandle mh = lookup.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt);
					mh = mh.asType(t);
					sites[12] = new ConstantCallSite(mh);
				}
				return sites[12];

	}
	/**
	 * Shared by all 30 bootstrap methods, each owning one index from 0 to 29. It is volatile, so
	 * an array created by one thread is seen by the others.
	 */
	private static transient volatile Object[] callSites;
	private static ConsolePrinter createSink0() {
		// Looks up cell 0. On first use it links a call site through the bootstrap handle from
		// linkerHandle0, passing the current lookup, a name and the no-argument type returning
		// ConsolePrinter, and stores it. A LinkageError during linking is stored instead, so every
		// later call rethrows it from get. Any throwable from the call is rethrown unchanged
		// through CallLinkage.pass.
		CallLinkage _h = CallLinkage.cells.get(0);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(0, CallLinkage.link(linkerHandle0(), MethodHandles.lookup(), "", callType1()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(0, null, error);
		}
		try {
			// invokeExact needs the call's type to match the site's type exactly, and the cast to
			// ConsolePrinter supplies that return type.
			return (ConsolePrinter)((CallSite)_h.get()).getTarget().invokeExact();
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * Resolves, and caches in cell 1, a static method of SoundSource with callType0's shape, which
	 * is the shape of the bootstrap methods above. Reflective failures are turned into
	 * LinkageErrors by CallLinkage.failure and cached, so get rethrows them on every call.
	 */
	private static MethodHandle linkerHandle0() {
		CallLinkage _h = CallLinkage.cells.get(1);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(1, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(1, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(1, null, error);
		}
		return (MethodHandle)_h.get();
	}
	/**
	 * Object return with (Object, String, MethodType) parameters, matching the bootstrap methods'
	 * signature; the lookup travels in the Object slot.
	 */
	private static MethodType callType0() {
		return MethodType.methodType(Object.class,  new Class[] {Object.class, String.class, MethodType.class});
	}
	private static MethodType callType1() {
		return MethodType.methodType(ConsolePrinter.class, new Class[] {});
	}
	/**
	 * Cell 2 holds this call site, and linkerHandle1 caches its bootstrap handle in cell 3.
	 * createStream18, 21 and 40 reuse the same bootstrap handle but each keep their own site cell.
	 */
	private static AudioSource createStream1(String name) {
		CallLinkage _h = CallLinkage.cells.get(2);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(2, CallLinkage.link(linkerHandle1(), MethodHandles.lookup(), "", callType2()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(2, null, error);
		}
		try {
			return (AudioSource)((CallSite)_h.get()).getTarget().invokeExact(name);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle1() {
		CallLinkage _h = CallLinkage.cells.get(3);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(3, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(3, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(3, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType2() {
		return MethodType.methodType(AudioSource.class, new Class[] {String.class});
	}
	/**
	 * Turns a ResourceUrl into a String through cells 4 and 5. filenameOf8, 19, 22 and 41 link
	 * separate sites but reuse linkerHandle2.
	 */
	private static String filenameOf2(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(4);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(4, CallLinkage.link(linkerHandle2(), MethodHandles.lookup(), "", callType3()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(4, null, error);
		}
		try {
			return (String)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle2() {
		CallLinkage _h = CallLinkage.cells.get(5);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(5, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(5, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(5, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType3() {
		return MethodType.methodType(String.class, new Class[] {ResourceUrl.class});
	}
	/**
	 * A void site is invoked without using any result. clearQueue10 and clearQueue13 share
	 * linkerHandle3 but keep their sites in cells 18 and 21.
	 */
	private static void clearQueue3(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(6);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(6, CallLinkage.link(linkerHandle3(), MethodHandles.lookup(), "", callType4()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(6, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle3() {
		CallLinkage _h = CallLinkage.cells.get(7);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(7, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(7, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(7, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType4() {
		return MethodType.methodType(void.class, new Class[] {LinkedList.class});
	}
	/**
	 * Returns the boolean from the linked call, but no caller in this class uses it. queueAdd11,
	 * 14 and 27 reuse linkerHandle4.
	 */
	private static boolean queueAdd4(LinkedList list, Object element) {
		CallLinkage _h = CallLinkage.cells.get(8);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(8, CallLinkage.link(linkerHandle4(), MethodHandles.lookup(), "", callType5()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(8, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(list, element);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle4() {
		CallLinkage _h = CallLinkage.cells.get(9);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(9, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(9, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(9, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType5() {
		return MethodType.methodType(boolean.class, new Class[] {LinkedList.class, Object.class});
	}
	/**
	 * Shares linkerHandle5 with namesMatch7 and namesMatch64; all three have the type (String,
	 * Object) returning boolean.
	 */
	private static boolean namesEqual5(String text, Object other) {
		CallLinkage _h = CallLinkage.cells.get(10);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(10, CallLinkage.link(linkerHandle5(), MethodHandles.lookup(), "", callType6()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(10, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(text, other);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle5() {
		CallLinkage _h = CallLinkage.cells.get(11);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(11, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(11, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(11, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType6() {
		return MethodType.methodType(boolean.class, new Class[] {String.class, Object.class});
	}
	/**
	 * Returns the ListIterator that removeFile walks. Its remove call is made directly, not
	 * through a helper.
	 */
	private static ListIterator queueIterator6(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(12);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(12, CallLinkage.link(linkerHandle6(), MethodHandles.lookup(), "", callType7()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(12, null, error);
		}
		try {
			return (ListIterator)((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle6() {
		CallLinkage _h = CallLinkage.cells.get(13);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(13, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(13, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(13, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType7() {
		return MethodType.methodType(ListIterator.class, new Class[] {LinkedList.class});
	}
	private static boolean namesMatch7(String text, Object other) {
		CallLinkage _h = CallLinkage.cells.get(14);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(14, CallLinkage.link(linkerHandle5(), MethodHandles.lookup(), "", callType6()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(14, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(text, other);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static String filenameOf8(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(15);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(15, CallLinkage.link(linkerHandle2(), MethodHandles.lookup(), "", callType3()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(15, null, error);
		}
		try {
			return (String)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * A no-argument call returning long. currentTime12 and currentTime15 reuse linkerHandle7 in
	 * separate cells, and their values feed lastTime and timeElapsed.
	 */
	private static long currentTime9() {
		CallLinkage _h = CallLinkage.cells.get(16);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(16, CallLinkage.link(linkerHandle7(), MethodHandles.lookup(), "", callType8()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(16, null, error);
		}
		try {
			return (long)((CallSite)_h.get()).getTarget().invokeExact();
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle7() {
		CallLinkage _h = CallLinkage.cells.get(17);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(17, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(17, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(17, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType8() {
		return MethodType.methodType(long.class, new Class[] {});
	}
	private static void clearQueue10(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(18);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(18, CallLinkage.link(linkerHandle3(), MethodHandles.lookup(), "", callType4()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(18, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static boolean queueAdd11(LinkedList list, Object element) {
		CallLinkage _h = CallLinkage.cells.get(19);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(19, CallLinkage.link(linkerHandle4(), MethodHandles.lookup(), "", callType5()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(19, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(list, element);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static long currentTime12() {
		CallLinkage _h = CallLinkage.cells.get(20);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(20, CallLinkage.link(linkerHandle7(), MethodHandles.lookup(), "", callType8()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(20, null, error);
		}
		try {
			return (long)((CallSite)_h.get()).getTarget().invokeExact();
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static void clearQueue13(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(21);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(21, CallLinkage.link(linkerHandle3(), MethodHandles.lookup(), "", callType4()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(21, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static boolean queueAdd14(LinkedList list, Object element) {
		CallLinkage _h = CallLinkage.cells.get(22);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(22, CallLinkage.link(linkerHandle4(), MethodHandles.lookup(), "", callType5()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(22, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(list, element);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static long currentTime15() {
		CallLinkage _h = CallLinkage.cells.get(23);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(23, CallLinkage.link(linkerHandle7(), MethodHandles.lookup(), "", callType8()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(23, null, error);
		}
		try {
			return (long)((CallSite)_h.get()).getTarget().invokeExact();
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * queueSize16, 20, 28 and 38 all link through linkerHandle8 with callType9.
	 */
	private static int queueSize16(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(24);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(24, CallLinkage.link(linkerHandle8(), MethodHandles.lookup(), "", callType9()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(24, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle8() {
		CallLinkage _h = CallLinkage.cells.get(25);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(25, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(25, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(25, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType9() {
		return MethodType.methodType(int.class, new Class[] {LinkedList.class});
	}
	/**
	 * The index is passed as an int, matching callType10. queueGet17, 39 and 50 use linkerHandle9,
	 * while queueGet23 and 25 use linkerHandle10.
	 */
	private static Object queueGet17(LinkedList list, int index) {
		CallLinkage _h = CallLinkage.cells.get(26);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(26, CallLinkage.link(linkerHandle9(), MethodHandles.lookup(), "", callType10()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(26, null, error);
		}
		try {
			// The cast sets the invocation's return type to Object, as invokeExact requires.
			return (Object)((CallSite)_h.get()).getTarget().invokeExact(list, index);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle9() {
		CallLinkage _h = CallLinkage.cells.get(27);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(27, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(27, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(27, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType10() {
		return MethodType.methodType(Object.class, new Class[] {LinkedList.class, int.class});
	}
	private static AudioSource createStream18(String name) {
		CallLinkage _h = CallLinkage.cells.get(28);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(28, CallLinkage.link(linkerHandle1(), MethodHandles.lookup(), "", callType2()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(28, null, error);
		}
		try {
			return (AudioSource)((CallSite)_h.get()).getTarget().invokeExact(name);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static String filenameOf19(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(29);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(29, CallLinkage.link(linkerHandle2(), MethodHandles.lookup(), "", callType3()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(29, null, error);
		}
		try {
			return (String)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static int queueSize20(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(30);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(30, CallLinkage.link(linkerHandle8(), MethodHandles.lookup(), "", callType9()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(30, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static AudioSource createStream21(String name) {
		CallLinkage _h = CallLinkage.cells.get(31);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(31, CallLinkage.link(linkerHandle1(), MethodHandles.lookup(), "", callType2()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(31, null, error);
		}
		try {
			return (AudioSource)((CallSite)_h.get()).getTarget().invokeExact(name);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static String filenameOf22(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(32);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(32, CallLinkage.link(linkerHandle2(), MethodHandles.lookup(), "", callType3()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(32, null, error);
		}
		try {
			return (String)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static Object queueGet23(LinkedList list, int index) {
		CallLinkage _h = CallLinkage.cells.get(33);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(33, CallLinkage.link(linkerHandle10(), MethodHandles.lookup(), "", callType10()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(33, null, error);
		}
		try {
			return (Object)((CallSite)_h.get()).getTarget().invokeExact(list, index);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle10() {
		CallLinkage _h = CallLinkage.cells.get(34);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(34, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(34, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(34, null, error);
		}
		return (MethodHandle)_h.get();
	}
	/**
	 * urlOf24, 42, 45 and 53 all share linkerHandle11 and type callType11.
	 */
	private static URL urlOf24(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(35);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(35, CallLinkage.link(linkerHandle11(), MethodHandles.lookup(), "", callType11()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(35, null, error);
		}
		try {
			return (URL)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle11() {
		CallLinkage _h = CallLinkage.cells.get(36);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(36, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(36, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(36, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType11() {
		return MethodType.methodType(URL.class, new Class[] {ResourceUrl.class});
	}
	private static Object queueGet25(LinkedList list, int index) {
		CallLinkage _h = CallLinkage.cells.get(37);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(37, CallLinkage.link(linkerHandle10(), MethodHandles.lookup(), "", callType10()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(37, null, error);
		}
		try {
			return (Object)((CallSite)_h.get()).getTarget().invokeExact(list, index);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * A no-argument int call. prepareNext calls it again on every loop test, while loadStream
	 * reads maxBuffers54 once before its loop.
	 */
	private static int maxBuffers26() {
		CallLinkage _h = CallLinkage.cells.get(38);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(38, CallLinkage.link(linkerHandle12(), MethodHandles.lookup(), "", callType12()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(38, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact();
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle12() {
		CallLinkage _h = CallLinkage.cells.get(39);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(39, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(39, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(39, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType12() {
		return MethodType.methodType(int.class, new Class[] {});
	}
	private static boolean queueAdd27(LinkedList list, Object element) {
		CallLinkage _h = CallLinkage.cells.get(40);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(40, CallLinkage.link(linkerHandle4(), MethodHandles.lookup(), "", callType5()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(40, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(list, element);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static int queueSize28(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(41);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(41, CallLinkage.link(linkerHandle8(), MethodHandles.lookup(), "", callType9()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(41, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * resetChannel29, playChannel32 and releaseChannel61 link through the same handle,
	 * linkerHandle13, with the same void (AudioDevice) type, each in its own cell.
	 */
	private static void resetChannel29(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(42);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(42, CallLinkage.link(linkerHandle13(), MethodHandles.lookup(), "", callType13()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(42, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle13() {
		CallLinkage _h = CallLinkage.cells.get(43);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(43, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(43, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(43, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType13() {
		return MethodType.methodType(void.class, new Class[] {AudioDevice.class});
	}
	/**
	 * Passes this source's format, which is null for sources built by the first constructor.
	 */
	private static void openChannel30(AudioDevice device, AudioFormat format) {
		CallLinkage _h = CallLinkage.cells.get(44);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(44, CallLinkage.link(linkerHandle14(), MethodHandles.lookup(), "", callType14()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(44, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(device, format);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle14() {
		CallLinkage _h = CallLinkage.cells.get(45);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(45, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(45, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(45, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType14() {
		return MethodType.methodType(void.class, new Class[] {AudioDevice.class, AudioFormat.class});
	}
	/**
	 * Returns the int that write hands back to its caller.
	 */
	private static int writeChannel31(AudioDevice device, byte[] data) {
		CallLinkage _h = CallLinkage.cells.get(46);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(46, CallLinkage.link(linkerHandle15(), MethodHandles.lookup(), "", callType15()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(46, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact(device, data);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle15() {
		CallLinkage _h = CallLinkage.cells.get(47);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(47, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(47, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(47, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType15() {
		return MethodType.methodType(int.class, new Class[] {AudioDevice.class, byte[].class});
	}
	private static void playChannel32(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(48);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(48, CallLinkage.link(linkerHandle13(), MethodHandles.lookup(), "", callType13()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(48, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * channelRefill33 and channelBufferCount34 share linkerHandle16 and the type int
	 * (AudioDevice). fillChannel ignores the refill result but uses the count as its loop bound.
	 */
	private static int channelRefill33(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(49);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(49, CallLinkage.link(linkerHandle16(), MethodHandles.lookup(), "", callType16()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(49, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle16() {
		CallLinkage _h = CallLinkage.cells.get(50);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(50, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(50, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(50, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType16() {
		return MethodType.methodType(int.class, new Class[] {AudioDevice.class});
	}
	private static int channelBufferCount34(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(51);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(51, CallLinkage.link(linkerHandle16(), MethodHandles.lookup(), "", callType16()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(51, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * No caller in this class uses the boolean result. attachBuffer35, 43, 46, 51 and 55 share
	 * linkerHandle17.
	 */
	private static boolean attachBuffer35(AudioDevice device, byte[] data) {
		CallLinkage _h = CallLinkage.cells.get(52);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(52, CallLinkage.link(linkerHandle17(), MethodHandles.lookup(), "", callType17()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(52, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(device, data);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle17() {
		CallLinkage _h = CallLinkage.cells.get(53);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(53, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(53, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(53, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType17() {
		return MethodType.methodType(boolean.class, new Class[] {AudioDevice.class, byte[].class});
	}
	/**
	 * Static and takes only the sample, not this source. setBuffer36, 44, 47, 52 and 56 share
	 * linkerHandle18.
	 */
	private static void setBuffer36(AudioSample sample) {
		CallLinkage _h = CallLinkage.cells.get(54);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(54, CallLinkage.link(linkerHandle18(), MethodHandles.lookup(), "", callType18()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(54, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(sample);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle18() {
		CallLinkage _h = CallLinkage.cells.get(55);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(55, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(55, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(55, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType18() {
		return MethodType.methodType(void.class, new Class[] {AudioSample.class});
	}
	/**
	 * Takes no arguments, so it cannot refer to this source. fillChannel uses its result to decide
	 * whether a stream may be switched or restarted.
	 */
	private static boolean isActiveNow37() {
		CallLinkage _h = CallLinkage.cells.get(56);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(56, CallLinkage.link(linkerHandle19(), MethodHandles.lookup(), "", callType19()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(56, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact();
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle19() {
		CallLinkage _h = CallLinkage.cells.get(57);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(57, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(57, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(57, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType19() {
		return MethodType.methodType(boolean.class, new Class[] {});
	}
	private static int queueSize38(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(58);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(58, CallLinkage.link(linkerHandle8(), MethodHandles.lookup(), "", callType9()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(58, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static Object queueGet39(LinkedList list, int index) {
		CallLinkage _h = CallLinkage.cells.get(59);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(59, CallLinkage.link(linkerHandle9(), MethodHandles.lookup(), "", callType10()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(59, null, error);
		}
		try {
			return (Object)((CallSite)_h.get()).getTarget().invokeExact(list, index);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static AudioSource createStream40(String name) {
		CallLinkage _h = CallLinkage.cells.get(60);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(60, CallLinkage.link(linkerHandle1(), MethodHandles.lookup(), "", callType2()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(60, null, error);
		}
		try {
			return (AudioSource)((CallSite)_h.get()).getTarget().invokeExact(name);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static String filenameOf41(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(61);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(61, CallLinkage.link(linkerHandle2(), MethodHandles.lookup(), "", callType3()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(61, null, error);
		}
		try {
			return (String)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static URL urlOf42(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(62);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(62, CallLinkage.link(linkerHandle11(), MethodHandles.lookup(), "", callType11()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(62, null, error);
		}
		try {
			return (URL)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static boolean attachBuffer43(AudioDevice device, byte[] data) {
		CallLinkage _h = CallLinkage.cells.get(63);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(63, CallLinkage.link(linkerHandle17(), MethodHandles.lookup(), "", callType17()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(63, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(device, data);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static void setBuffer44(AudioSample sample) {
		CallLinkage _h = CallLinkage.cells.get(64);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(64, CallLinkage.link(linkerHandle18(), MethodHandles.lookup(), "", callType18()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(64, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(sample);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static URL urlOf45(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(65);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(65, CallLinkage.link(linkerHandle11(), MethodHandles.lookup(), "", callType11()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(65, null, error);
		}
		try {
			return (URL)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static boolean attachBuffer46(AudioDevice device, byte[] data) {
		CallLinkage _h = CallLinkage.cells.get(66);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(66, CallLinkage.link(linkerHandle17(), MethodHandles.lookup(), "", callType17()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(66, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(device, data);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static void setBuffer47(AudioSample sample) {
		CallLinkage _h = CallLinkage.cells.get(67);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(67, CallLinkage.link(linkerHandle18(), MethodHandles.lookup(), "", callType18()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(67, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(sample);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * queueEmpty48 and queueEmpty49 share linkerHandle20. loadStream's drain loop depends on the
	 * second one.
	 */
	private static boolean queueEmpty48(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(68);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(68, CallLinkage.link(linkerHandle20(), MethodHandles.lookup(), "", callType20()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(68, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle20() {
		CallLinkage _h = CallLinkage.cells.get(69);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(69, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(69, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(69, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType20() {
		return MethodType.methodType(boolean.class, new Class[] {LinkedList.class});
	}
	private static boolean queueEmpty49(LinkedList list) {
		CallLinkage _h = CallLinkage.cells.get(70);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(70, CallLinkage.link(linkerHandle20(), MethodHandles.lookup(), "", callType20()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(70, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(list);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static Object queueGet50(LinkedList list, int index) {
		CallLinkage _h = CallLinkage.cells.get(71);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(71, CallLinkage.link(linkerHandle9(), MethodHandles.lookup(), "", callType10()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(71, null, error);
		}
		try {
			return (Object)((CallSite)_h.get()).getTarget().invokeExact(list, index);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static boolean attachBuffer51(AudioDevice device, byte[] data) {
		CallLinkage _h = CallLinkage.cells.get(72);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(72, CallLinkage.link(linkerHandle17(), MethodHandles.lookup(), "", callType17()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(72, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(device, data);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static void setBuffer52(AudioSample sample) {
		CallLinkage _h = CallLinkage.cells.get(73);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(73, CallLinkage.link(linkerHandle18(), MethodHandles.lookup(), "", callType18()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(73, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(sample);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static URL urlOf53(ResourceUrl resource) {
		CallLinkage _h = CallLinkage.cells.get(74);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(74, CallLinkage.link(linkerHandle11(), MethodHandles.lookup(), "", callType11()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(74, null, error);
		}
		try {
			return (URL)((CallSite)_h.get()).getTarget().invokeExact(resource);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static int maxBuffers54() {
		CallLinkage _h = CallLinkage.cells.get(75);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(75, CallLinkage.link(linkerHandle12(), MethodHandles.lookup(), "", callType12()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(75, null, error);
		}
		try {
			return (int)((CallSite)_h.get()).getTarget().invokeExact();
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static boolean attachBuffer55(AudioDevice device, byte[] data) {
		CallLinkage _h = CallLinkage.cells.get(76);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(76, CallLinkage.link(linkerHandle17(), MethodHandles.lookup(), "", callType17()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(76, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(device, data);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static void setBuffer56(AudioSample sample) {
		CallLinkage _h = CallLinkage.cells.get(77);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(77, CallLinkage.link(linkerHandle18(), MethodHandles.lookup(), "", callType18()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(77, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(sample);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * pause, stop, rewind and flush each use their own bootstrap-handle cell (79, 81, 83 and 85),
	 * though all share the void (AudioDevice) type.
	 */
	private static void pauseChannel57(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(78);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(78, CallLinkage.link(linkerHandle21(), MethodHandles.lookup(), "", callType13()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(78, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle21() {
		CallLinkage _h = CallLinkage.cells.get(79);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(79, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(79, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(79, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static void stopChannel58(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(80);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(80, CallLinkage.link(linkerHandle22(), MethodHandles.lookup(), "", callType13()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(80, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle22() {
		CallLinkage _h = CallLinkage.cells.get(81);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(81, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(81, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(81, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static void rewindChannel59(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(82);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(82, CallLinkage.link(linkerHandle23(), MethodHandles.lookup(), "", callType13()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(82, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle23() {
		CallLinkage _h = CallLinkage.cells.get(83);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(83, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(83, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(83, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static void flushChannel60(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(84);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(84, CallLinkage.link(linkerHandle24(), MethodHandles.lookup(), "", callType13()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(84, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle24() {
		CallLinkage _h = CallLinkage.cells.get(85);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(85, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(85, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(85, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static void releaseChannel61(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(86);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(86, CallLinkage.link(linkerHandle13(), MethodHandles.lookup(), "", callType13()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(86, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * Reached only from isPlaying, after the listener and flag checks pass.
	 */
	private static boolean isChannelPlaying62(AudioDevice device) {
		CallLinkage _h = CallLinkage.cells.get(87);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(87, CallLinkage.link(linkerHandle25(), MethodHandles.lookup(), "", callType21()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(87, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(device);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle25() {
		CallLinkage _h = CallLinkage.cells.get(88);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(88, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(88, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(88, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType21() {
		return MethodType.methodType(boolean.class, new Class[] {AudioDevice.class});
	}
	/**
	 * Takes the prefix, the message and an int. reportError always passes 0.
	 */
	private static void logMessage63(String prefix, String message, int value) {
		CallLinkage _h = CallLinkage.cells.get(89);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(89, CallLinkage.link(linkerHandle26(), MethodHandles.lookup(), "", callType22()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(89, null, error);
		}
		try {
			((CallSite)_h.get()).getTarget().invokeExact(prefix, message, value);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle26() {
		CallLinkage _h = CallLinkage.cells.get(90);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(90, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(90, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(90, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType22() {
		return MethodType.methodType(void.class, new Class[] {String.class, String.class, int.class});
	}
	private static boolean namesMatch64(String text, Object other) {
		CallLinkage _h = CallLinkage.cells.get(91);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(91, CallLinkage.link(linkerHandle5(), MethodHandles.lookup(), "", callType6()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(91, null, error);
		}
		try {
			return (boolean)((CallSite)_h.get()).getTarget().invokeExact(text, other);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	/**
	 * Turns sourceClass into the name that reportError compares and appends.
	 */
	private static String nameOfClass65(Class type) {
		CallLinkage _h = CallLinkage.cells.get(92);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(92, CallLinkage.link(linkerHandle27(), MethodHandles.lookup(), "", callType23()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(92, null, error);
		}
		try {
			return (String)((CallSite)_h.get()).getTarget().invokeExact(type);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle27() {
		CallLinkage _h = CallLinkage.cells.get(93);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(93, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(93, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(93, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType23() {
		return MethodType.methodType(String.class, new Class[] {Class.class});
	}
	private static String toString66(StringBuilder builder) {
		CallLinkage _h = CallLinkage.cells.get(94);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(94, CallLinkage.link(linkerHandle28(), MethodHandles.lookup(), "", callType24()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(94, null, error);
		}
		try {
			return (String)((CallSite)_h.get()).getTarget().invokeExact(builder);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle28() {
		CallLinkage _h = CallLinkage.cells.get(95);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(95, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(95, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(95, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType24() {
		return MethodType.methodType(String.class, new Class[] {StringBuilder.class});
	}
	/**
	 * Returns the builder from the linked call, and reportError keeps that return value before
	 * converting it with toString66.
	 */
	private static StringBuilder append67(StringBuilder builder, String text) {
		CallLinkage _h = CallLinkage.cells.get(96);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(96, CallLinkage.link(linkerHandle29(), MethodHandles.lookup(), "", callType25()), null);
			}
		} catch (LinkageError error) {
			_h = CallLinkage.keep(96, null, error);
		}
		try {
			return (StringBuilder)((CallSite)_h.get()).getTarget().invokeExact(builder, text);
		}
		catch(Throwable _t) {
			throw CallLinkage.pass(_t);
		}
	}
	private static MethodHandle linkerHandle29() {
		CallLinkage _h = CallLinkage.cells.get(97);
		try {
			if (_h == null) {
				_h = CallLinkage.keep(97, MethodHandles.lookup().findStatic(SoundSource.class, "", callType0()), null);
			}
		} catch (ReflectiveOperationException error) {
			_h = CallLinkage.keep(97, null, CallLinkage.failure(error));
		} catch (LinkageError error) {
			_h = CallLinkage.keep(97, null, error);
		}
		return (MethodHandle)_h.get();
	}
	private static MethodType callType25() {
		return MethodType.methodType(StringBuilder.class, new Class[] {StringBuilder.class, String.class});
	}
	/**
	 * Holds either one linked result or the LinkageError that linking produced. Helpers check
	 * their cell first and link only when it is empty.
	 */
	private static final class CallLinkage {
		final Object value;
		final LinkageError error;
		/**
		 * 98 cells, indices 0 to 97. Each call-site helper and each bootstrap-handle helper above
		 * owns one fixed index.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<CallLinkage>(98);
		CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}
		static CallLinkage keep(int _c, Object value, LinkageError error) {
			// compareAndSet fills only an empty cell. When two threads link at once, the first
			// stored result wins and both return it, so each cell ends up with a single CallSite
			// or error.
			cells.compareAndSet(_c, null, new CallLinkage(value, error));
			return cells.get(_c);
		}
		Object get() {
			// A cached failure is rethrown on every use, so a site that failed to link keeps
			// failing the same way instead of retrying.
			if (error != null) {
				throw error;
			}
			return value;
		}
		/**
		 * boot carries the lookup, the name and the type. The bootstrap result must be a CallSite
		 * whose target type equals boot[2]; otherwise WrongMethodTypeException or
		 * ClassCastException is thrown and then wrapped by the catch below.
		 */
		static Object link(MethodHandle _k, Object...boot) {
			try {
				Object _o = _k.invokeWithArguments(boot);
				if (_o instanceof CallSite) {
					CallSite _c = (CallSite)_o;
					if (_c.getTarget().type().equals(boot[2])) {
						return _c;
					}
					else
						throw new WrongMethodTypeException();
				}
				else
					throw new ClassCastException();
			} catch (Error _e) {
				throw _e;
			} catch (Throwable _t) {
				// BootstrapMethodError is a LinkageError, so the helpers' catch blocks cache it
				// like any other linking failure. Errors raised by the bootstrap itself are
				// rethrown above without wrapping.
				throw new BootstrapMethodError(_t);
			}
		}
		static Object constant(MethodHandle _k, Object...boot) {
			try {
				// Accepts only a handle that takes at least two parameters with Lookup first. It
				// invokes the handle with boot and passes the value through identity for the class
				// in boot[2], which converts the result to that class or throws.
				if(_k.type().parameterCount() < 2 || _k.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				Class<?> _c = (Class<?>)boot[2];
				return MethodHandles.identity(_c).invoke(_k.invokeWithArguments(boot));
			} catch (Error _e) {
				throw _e;
			} catch (Throwable _t) {
				throw new BootstrapMethodError(_t);
			}
		}
		/**
		 * Maps a reflective lookup failure onto a matching LinkageError. A LinkageError cause is
		 * returned as is. Otherwise IllegalAccessException becomes IllegalAccessError,
		 * NoSuchMethodException becomes NoSuchMethodError, NoSuchFieldException becomes
		 * NoSuchFieldError, and anything else becomes IncompatibleClassChangeError.
		 */
		static LinkageError failure(ReflectiveOperationException ex) {
			if (ex.getCause() instanceof LinkageError) {
				return (LinkageError)ex.getCause();
			}
			LinkageError ret = new IncompatibleClassChangeError(ex.getMessage());
			if (ex instanceof IllegalAccessException) {
				ret = new IllegalAccessError(ex.getMessage());
			}
			if (ex instanceof NoSuchMethodException) {
				ret = new NoSuchMethodError(ex.getMessage());
			}
			if (ex instanceof NoSuchFieldException) {
				ret = new NoSuchFieldError(ex.getMessage());
			}
			// The new error's cause is the original cause if there is one, else the exception
			// itself, so the lookup's details stay attached.
			ret.initCause(ex.getCause() == null ? ex : ex.getCause());
			return ret;
		}
		/**
		 * Rethrows any throwable, checked or not, without wrapping: the unchecked cast to T lets
		 * the compiler treat it as unchecked. It never returns normally, and the RuntimeException
		 * return type lets callers write throw pass(t).
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
			throw (T)t;
		}
	}
}
