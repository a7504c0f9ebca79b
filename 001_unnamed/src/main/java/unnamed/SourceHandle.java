/*
 * Drives one OpenAL source for queued or static playback of PCM byte arrays. open or setAlFormat
 * fix the AL format and sample rate used by every upload. attachSourceBuffer binds a single
 * buffer, while accepts, canWrite and write copy byte arrays into AL buffers, queue them on the
 * source and add finished buffers' durations to queuedSeconds. flush, stop, close and cleanup
 * unwind that state; close relies on stopping before flushing. Many calls on IntBuffer,
 * AudioFormat, LinkedList, ByteBuffer and SoundSource values go through private static helpers.
 * Each helper links a call site once through a bootstrap method, caches it or its LinkageError in
 * CallLinkage.cells, and then invokes it with invokeExact.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.sound.sampled.AudioFormat;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

/**
 * The source used by every AL call is whatever the linked helper returns for sourceIds at index 0.
 * The inherited channels value chooses the path: queue-based methods act only when it is 1, and
 * rewind acts only when it is not. After most AL steps, checkError is polled and its result
 * decides whether the method goes on.
 */
public final class SourceHandle extends AudioDevice
{
	/**
	 * Index 0 is the slot read for every source call. cleanup deletes the sources named here and
	 * then sets the field to null.
	 */
	public IntBuffer sourceIds;
	/**
	 * Holds one of the four AL_FORMAT constants picked by open, or any int given to setAlFormat.
	 * It stays 0 until one of them runs, and it is passed to every alBufferData.
	 */
	private int alFormat;
	/**
	 * The rate in Hz handed to alBufferData. computeBufferMillis also uses it as a divisor, so a 0
	 * here makes that result infinite or NaN under float division.
	 */
	private int sampleRate;
	/**
	 * canWrite and write add the computeBufferMillis value of each recycled buffer to this total.
	 * flush, stop and rewind reset it to 0, but only when their AL calls report no error.
	 */
	private float queuedSeconds = 0;

	/**
	 * Keeps the caller's IntBuffer reference as given. The instance then owns those source names,
	 * because cleanup stops and deletes them.
	 */
	public SourceHandle(int channels, IntBuffer sourceIds)
	{
		super(channels);
		this.deviceClass = AudioDecoder.class;
		this.sourceIds = sourceIds;
	}

	/**
	 * Releases the sources. Stop and delete each sit in their own try block, so a failing stop
	 * still lets deletion run. The alGetError after each call discards any error flag they raise,
	 * so a later checkError does not report it. When sourceIds is already null, all AL work is
	 * skipped and only super.cleanup runs, so a second call is harmless.
	 */
	@Override
	public final void cleanup()
	{
		if (sourceIds != null)
		{
			try
			{
				AL10.alSourceStop(sourceIds);
				AL10.alGetError();
			}
			catch (Exception e)
			{
			}

			try
			{
				AL10.alDeleteSources(sourceIds);
				AL10.alGetError();
			}
			catch (Exception e)
			{
			}

			// The IntBuffer is passed through the linked clearBuffer helper before the reference
			// is dropped below.
			clearBuffer(sourceIds);
		}
		sourceIds = null;
		super.cleanup();
	}

	/**
	 * Binds one whole buffer to the source through AL_BUFFER, using the value bufferValue yields
	 * for the caller's IntBuffer at index 0. It gives up with false when checkAndLog, given
	 * channels != 0, returns true. If a listener with buffer data exists, canWrite also runs on
	 * that data, and its result is ignored. The return value is checkError's result, so true here
	 * means AL held an error at the end and false means none.
	 */
	public final boolean attachSourceBuffer(IntBuffer buffer)
	{
		if (checkAndLog(channels != 0, StringDecoderC.decode("")))
		{
			return false;
		}

		AL10.alSourcei(sourceId(sourceIds, 0), AL10.AL_BUFFER, bufferValue(buffer, 0));

		if (listener != null && listener.buffer != null && listener.buffer.data != null)
		{
			canWrite(listener.buffer.data);
		}

		return checkError();
	}

	/**
	 * Maps the format to an AL constant. When formatChannels gives 1, the mono branch runs:
	 * formatMonoBits8 == 8 picks MONO8, otherwise formatMonoBits16 must give 16 to pick MONO16.
	 * Any other channel value needs formatStereoChannels == 2, then picks STEREO8 or STEREO16 the
	 * same way. Every other combination logs and returns before the fields are assigned, so the
	 * earlier alFormat and sampleRate stay (0 on a fresh instance).
	 */
	@Override
	public final void open(AudioFormat format)
	{
		int alFormatResult;

		if (formatChannels(format) == 1)
		{
			if (formatMonoBits8(format) == 8)
			{
				alFormatResult = AL10.AL_FORMAT_MONO8;
			}
			else
			{
				if (formatMonoBits16(format) != 16)
				{
					logMessage(StringDecoderC.decode(""));
					return;
				}

				alFormatResult = AL10.AL_FORMAT_MONO16;
			}
		}
		else
		{
			if (formatStereoChannels(format) != 2)
			{
				logMessage(StringDecoderC.decode(""));
				return;
			}

			if (formatStereoBits8(format) == 8)
			{
				alFormatResult = AL10.AL_FORMAT_STEREO8;
			}
			else
			{
				if (formatStereoBits16(format) != 16)
				{
					logMessage(StringDecoderC.decode(""));
					return;
				}

				alFormatResult = AL10.AL_FORMAT_STEREO16;
			}
		}

		// Both fields are written together only on a successful match. Example: 2 channels with
		// the 16-bit test passing gives alFormat = AL_FORMAT_STEREO16.
		alFormat = alFormatResult;
		// The cast truncates the float rate: 44100.0 becomes 44100 and 11025.7 becomes 11025.
		sampleRate = (int) formatSampleRate(format);
	}

	/**
	 * Sets the upload format and rate directly, with no check that alFormat is a valid AL constant
	 * or that sampleRate is positive. Later alBufferData calls use both values as given.
	 */
	public final void setAlFormat(int alFormat, int sampleRate)
	{
		this.alFormat = alFormat;
		this.sampleRate = sampleRate;
	}

	/**
	 * Uploads the byte arrays in buffers as new AL buffers, queues them and starts playback. In
	 * order: guards, stop if playing, unqueue finished buffers, restart if it had been playing,
	 * generate one name per element, upload each, queue, play. It returns true only when each
	 * checked AL step passed. An early false leaves whatever was already done in place.
	 */
	@Override
	public final boolean accepts(LinkedList buffers)
	{
		if (checkAndLog(channels != 1, TextDecoder.decode("")))
		{
			return false;
		}

		if (checkAndLog(false, TextDecoder.decode("")))
		{
			return false;
		}

		boolean shouldResume;
		// isOpen is true only in AL_PLAYING, so a paused or stopped source is neither stopped here
		// nor restarted below.
		if (shouldResume = isOpen())
		{
			AL10.alSourceStop(sourceIdStop(sourceIds, 0));
			checkError();
		}

		int processed;
		// After the stop above, OpenAL counts every queued buffer as processed. The unqueue call
		// writes the removed names into array, replacing the names alGenBuffers had put there.
		if ((processed = AL10.alGetSourcei(sourceIdQuery(sourceIds, 0), AL10.AL_BUFFERS_PROCESSED)) > 0)
		{
			IntBuffer array;
			AL10.alGenBuffers(array = BufferUtils.createIntBuffer(processed));

			if (checkAndLog(checkError(), TextDecoder.decode("")))
			{
				return false;
			}

			AL10.alSourceUnqueueBuffers(sourceIdUnqueue(sourceIds, 0), array);

			if (checkAndLog(checkError(), TextDecoder.decode("")))
			{
				return false;
			}
		}

		if (shouldResume)
		{
			AL10.alSourcePlay(sourceIdPlay(sourceIds, 0));
			checkError();
		}

		IntBuffer array;
		// queueSize(buffers) decides how many names are generated. The loop fills index z for each
		// z below listLength(buffers), so the two counts must agree for bufferIdAt to stay in
		// range.
		AL10.alGenBuffers(array = BufferUtils.createIntBuffer(queueSize(buffers)));

		if (checkAndLog(checkError(), TextDecoder.decode("")))
		{
			return false;
		}

		for (int z = 0; z < listLength(buffers); z++)
		{
			// Each element is cast to byte[], so an element of another type throws
			// ClassCastException. listGet at z gives the array whose length sizes the direct
			// buffer, listGetData at z gives the bytes, and the flipList result is cast back to
			// ByteBuffer for alBufferData.
			ByteBuffer data = (ByteBuffer) flipList(putBytes(BufferUtils.createByteBuffer(((byte[]) listGet(buffers, z)).length), (byte[]) listGetData(buffers, z)));

			try
			{
				// Copies the bytes into the z-th new buffer using the format and rate set by open
				// or setAlFormat. An exception is logged and ends the call with false.
				AL10.alBufferData(bufferIdAt(array, z), alFormat, data, sampleRate);
			}
			catch (Exception ex)
			{
				logMessage(TextDecoder.decode(""));
				logException(ex);
				return false;
			}

			if (checkAndLog(checkError(), TextDecoder.decode("")))
			{
				return false;
			}
		}

		try
		{
			// Queues the generated names in list order on the source, so playback follows the
			// order of buffers.
			AL10.alSourceQueueBuffers(sourceIdQueue(sourceIds, 0), array);
		}
		catch (Exception ex)
		{
			logMessage(TextDecoder.decode(""));
			logException(ex);
			return false;
		}

		if (checkAndLog(checkError(), TextDecoder.decode("")))
		{
			return false;
		}

		// Playback is started here whether or not the source was playing before the call.
		AL10.alSourcePlay(sourceIdPlayQueued(sourceIds, 0));

		if (checkAndLog(checkError(), TextDecoder.decode("")))
		{
			return false;
		}

		return true;
	}

	/**
	 * Recycles a single finished buffer. It unqueues one name, adds that buffer's duration to
	 * queuedSeconds, refills it with audioData and queues it again. If the unqueue fails, as
	 * OpenAL does when no buffer has finished, it returns false and nothing is queued. write
	 * differs here, because it generates a new buffer in that case.
	 */
	@Override
	public final boolean canWrite(byte[] audioData)
	{
		if (checkAndLog(channels != 1, TextDecoder.decode("")))
		{
			return false;
		}

		// BufferUtils.createByteBuffer gives a direct buffer sized exactly to audioData, which is
		// the kind of buffer alBufferData reads from.
		ByteBuffer audioBuffer = (ByteBuffer) flipWrite(putWrite(BufferUtils.createByteBuffer(audioData.length), audioData));

		IntBuffer bufferId = BufferUtils.createIntBuffer(1);
		AL10.alSourceUnqueueBuffers(sourceIdUnqueueWrite(sourceIds, 0), bufferId);

		if (checkError())
		{
			return false;
		}

		// alIsBuffer guards the duration query, so only a valid name is measured.
		if (AL10.alIsBuffer(writeBufferGet(bufferId, 0)))
		{
			queuedSeconds += computeBufferMillis(writeBufferIdGet(bufferId, 0));
		}

		// Reads and logs any error from the duration queries without acting on it, so a stale flag
		// cannot fail the upload check below.
		checkError();

		// The same name that was just unqueued receives the new data, so no buffer is generated or
		// deleted on this path.
		AL10.alBufferData(writeBufferBind(bufferId, 0), alFormat, audioBuffer, sampleRate);

		if (checkError())
		{
			return false;
		}

		AL10.alSourceQueueBuffers(sourceIdQueueWrite(sourceIds, 0), bufferId);

		if (checkError())
		{
			return false;
		}

		return true;
	}

	/**
	 * Queues audioData and returns how many buffers the source had finished before the call, or -1
	 * on any failed step. When that count is positive, that many names are generated and then
	 * overwritten by the unqueue. Only index 0 is measured into queuedSeconds and refilled.
	 * Otherwise one fresh buffer is generated. Example: 0 processed gives a new buffer and a
	 * return of 0; 3 processed gives 3 unqueued names, index 0 reused, and a return of 3.
	 */
	@Override
	public final int write(byte[] audioData)
	{
		if (checkAndLog(channels != 1, StringDecoderC.decode("")))
		{
			return -1;
		}

		// The copy into a direct buffer happens before any AL call, so its size follows
		// audioData.length even when the call later fails.
		ByteBuffer audioBuffer = (ByteBuffer) flipWriteOnly(putWriteCopy(BufferUtils.createByteBuffer(audioData.length), audioData));

		int processed;
		IntBuffer bufferId;
		// AL_BUFFERS_PROCESSED is read once. Its value both chooses the branch and becomes the
		// return value.
		if ((processed = AL10.alGetSourcei(sourceIdQueryWrite(sourceIds, 0), AL10.AL_BUFFERS_PROCESSED)) > 0)
		{
			AL10.alGenBuffers(bufferId = BufferUtils.createIntBuffer(processed));

			if (checkAndLog(checkError(), StringDecoderC.decode("")))
			{
				return -1;
			}

			AL10.alSourceUnqueueBuffers(sourceIdUnqueueWriteB(sourceIds, 0), bufferId);

			if (checkAndLog(checkError(), StringDecoderC.decode("")))
			{
				return -1;
			}

			if (AL10.alIsBuffer(writeBufferGetB(bufferId, 0)))
			{
				queuedSeconds += computeBufferMillis(writeBufferGetC(bufferId, 0));
			}

			// An error from the alIsBuffer or size queries is read and logged here so it does not
			// trip the upload check.
			checkError();
		}
		else
		{
			AL10.alGenBuffers(bufferId = BufferUtils.createIntBuffer(1));

			if (checkAndLog(checkError(), StringDecoderC.decode("")))
			{
				return -1;
			}
		}

		AL10.alBufferData(writeBufferBindB(bufferId, 0), alFormat, audioBuffer, sampleRate);

		if (checkError())
		{
			return -1;
		}

		AL10.alSourceQueueBuffers(sourceIdQueueWriteB(sourceIds, 0), bufferId);

		if (checkError())
		{
			return -1;
		}

		// Restarts the source only when the listener still points at this device, listenerPlaying
		// reports true, and the source is not in AL_PLAYING. A source whose queue ran out has
		// stopped, and this lets it resume once new data is queued.
		if (listener != null && listener.channel == this && listenerPlaying(listener) && !isOpen())
		{
			AL10.alSourcePlay(sourceIdPlayLater(sourceIds, 0));
			checkError();
		}

		return processed;
	}

	// Buffer length in milliseconds: size / channels / bytes per sample / sample rate
	private float computeBufferMillis(int buffer)
	{
		// Example: AL_SIZE 17640 bytes, 2 channels, 16 bits, sampleRate 44100 gives 17640 / 2 / 2
		// = 4410 frames, 4410 / 44100 = 0.1, and times 1000 = 100. An 8-bit buffer divides by 1 at
		// the bits step.
		return (float) AL10.alGetBufferi(buffer, AL10.AL_SIZE) / AL10.alGetBufferi(buffer, AL10.AL_CHANNELS) / (AL10.alGetBufferi(buffer, AL10.AL_BITS) / 8f) / sampleRate * 1000f;
	}

	/**
	 * Reports AL_BUFFERS_PROCESSED for the source. It returns 0 when channels != 1 or when the
	 * query raised an AL error, so a 0 can mean either none finished or a failure.
	 */
	@Override
	public final int getBufferSize()
	{
		if (channels != 1)
		{
			return 0;
		}

		int processed = AL10.alGetSourcei(sourceIdQueryFrames(sourceIds, 0), AL10.AL_BUFFERS_PROCESSED);

		if (checkError())
		{
			return 0;
		}

		return processed;
	}

	/**
	 * Removes every buffer queued on the source, one name per call, and resets queuedSeconds only
	 * if the loop completes. An exception or AL error returns at once, leaving the rest queued and
	 * queuedSeconds unchanged. OpenAL unqueues only finished buffers, so on a playing source the
	 * loop stops at the first pending one. close stops the source before calling flush for that
	 * reason. When channels is not 1, nothing happens.
	 */
	@Override
	public final void flush()
	{
		if (channels == 1)
		{
			int queued = AL10.alGetSourcei(sourceIdQueryFlush(sourceIds, 0), AL10.AL_BUFFERS_QUEUED);

			if (!checkError())
			{
				// One single-slot IntBuffer is reused for every unqueue, and the removed names are
				// not kept.
				IntBuffer buffer = BufferUtils.createIntBuffer(1);

				while (queued > 0)
				{
					try
					{
						AL10.alSourceUnqueueBuffers(sourceIdUnqueueFlush(sourceIds, 0), buffer);
					}
					catch (Exception ex)
					{
						return;
					}

					if (checkError())
					{
						return;
					}

					queued--;
				}

				queuedSeconds = 0;
			}
		}
	}

	/**
	 * Stops the source and, when channels is 1, drops its whole queue through flush. Stopping
	 * first makes OpenAL treat every queued buffer as processed, so flush can remove all of them.
	 * The sources themselves stay allocated until cleanup.
	 */
	@Override
	public final void close()
	{
		try
		{
			AL10.alSourceStop(sourceIdStopClose(sourceIds, 0));
			// The error flag from the stop is cleared here. Otherwise flush's first checkError
			// would see it and return before unqueueing anything.
			AL10.alGetError();
		}
		catch (Exception e)
		{
		}

		if (channels == 1)
		{
			flush();
		}
	}

	/**
	 * Starts or resumes the source. Any AL error is only logged through checkError, and the caller
	 * is not told.
	 */
	@Override
	public final void play()
	{
		AL10.alSourcePlay(sourceIdPlayPlay(sourceIds, 0));
		checkError();
	}

	/**
	 * Pauses without changing the queue or queuedSeconds. isOpen reports false while paused.
	 */
	@Override
	public final void pause()
	{
		AL10.alSourcePause(sourceIdPause(sourceIds, 0));
		checkError();
	}

	/**
	 * Stops the source and zeroes queuedSeconds only when the stop raised no AL error.
	 */
	@Override
	public final void stop()
	{
		AL10.alSourceStop(sourceIdStopStop(sourceIds, 0));

		if (!checkError())
		{
			queuedSeconds = 0;
		}
	}

	/**
	 * Rewinds only when channels is not 1. A successful rewind zeroes queuedSeconds, and for
	 * channels 1 the call does nothing.
	 */
	@Override
	public final void rewind()
	{
		if (channels != 1)
		{
			AL10.alSourceRewind(sourceIdRewind(sourceIds, 0));

			if (!checkError())
			{
				queuedSeconds = 0;
			}
		}
	}

	/**
	 * True only when the state query raised no error and the state is AL_PLAYING. Initial, paused
	 * and stopped states, and any query error, all give false.
	 */
	@Override
	public final boolean isOpen()
	{
		int state = AL10.alGetSourcei(sourceIdQueryB(sourceIds, 0), AL10.AL_SOURCE_STATE);

		if (!checkError() && state == AL10.AL_PLAYING)
		{
			return true;
		}

		return false;
	}

	/**
	 * alGetError returns and clears the pending error code, so each call consumes it and an
	 * immediate second call sees AL_NO_ERROR. It returns false only for AL_NO_ERROR. Each listed
	 * code, and any other value, logs its own message and returns true.
	 */
	private boolean checkError()
	{
		switch (AL10.alGetError())
		{
			case AL10.AL_NO_ERROR:
				return false;
			case AL10.AL_INVALID_NAME:
				logMessage(MessageDecoder.decode(""));
				return true;
			case AL10.AL_INVALID_ENUM:
				logMessage(MessageDecoder.decode(""));
				return true;
			case AL10.AL_INVALID_VALUE:
				logMessage(MessageDecoder.decode(""));
				return true;
			case AL10.AL_INVALID_OPERATION:
				logMessage(MessageDecoder.decode(""));
				return true;
			case AL10.AL_OUT_OF_MEMORY:
				logMessage(MessageDecoder.decode(""));
				return true;
			default:
				logMessage(MessageDecoder.decode(""));
				return true;
		}
	}

	/**
	 * Created lazily with 10 slots. Each bootstrap method below owns one fixed index, 0 to 9, and
	 * stores its ConstantCallSite there the first time it runs.
	 */
	private static transient volatile Object[] callSiteCache;

	/**
	 * Bootstrap method with the (Object, String, MethodType) → Object shape that bootstrapType
	 * describes. It resolves a virtual method on a class named at run time. It drops the first
	 * parameter of type, because findVirtual's handle already takes the receiver first, then
	 * adapts the handle with asType to the exact call-site type. Example: a call-site type (X,
	 * int)int is searched as (int)int, and the found handle (receiver, int)int is adapted back to
	 * (X, int)int. The site is cached at index 5, so the first type seen fixes the target.
	 */
	private static Object bootstrapSourceA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[5] == null)
		{
			callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[5];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with class and method names from MessageDecoder and
	 * the result cached at index 8.
	 */
	private static Object bootstrapErrorA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[8] == null)
		{
			callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[8];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with names from TextDecoder and caching at index 0.
	 */
	private static Object bootstrapSourceB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[0] == null)
		{
			callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[0];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with names from TextDecoder and caching at index 1.
	 */
	private static Object bootstrapSourceC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[1] == null)
		{
			callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[1];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with names from StringDecoderC and caching at index
	 * 7.
	 */
	private static Object bootstrapConstA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[7] == null)
		{
			callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[7];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with names from MessageDecoder and caching at index
	 * 6.
	 */
	private static Object bootstrapErrorB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[6] == null)
		{
			callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[6];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with names from TextDecoder and caching at index 9.
	 */
	private static Object bootstrapSourceD(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[9] == null)
		{
			callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[9];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with names from StringDecoderC and caching at index
	 * 2.
	 */
	private static Object bootstrapConstB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[2] == null)
		{
			callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[2];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with names from MessageDecoder and caching at index
	 * 4.
	 */
	private static Object bootstrapErrorC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[4] == null)
		{
			callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[4];
	}

	/**
	 * Same linking steps as bootstrapSourceA, with names from StringDecoderC and caching at index
	 * 3.
	 */
	private static Object bootstrapConstC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache == null)
		{
			callSiteCache = new Object[10];
		}
		if (callSiteCache[3] == null)
		{
			callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[3];
	}

	/**
	 * Pattern shared by each call helper. On first use, slot 0 of CallLinkage.cells is filled with
	 * a call site made by running clearHandle's bootstrap with (lookup, name, clearType()). If
	 * linking throws a LinkageError, that error is cached instead, so every later call rethrows it
	 * and linking is never retried.
	 */
	private static Buffer clearBuffer(IntBuffer arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(0);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(0, SourceHandle.CallLinkage.site(clearHandle(), MethodHandles.lookup(), "", clearType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(0, null, e);
			}
		}
		try
		{
			// invokeExact needs the symbolic type to match the target exactly: the argument is an
			// IntBuffer and the result is cast to Buffer, matching clearType. Any Throwable from
			// the target is rethrown unchanged by pass.
			return (Buffer) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Finds a static method of SourceHandle with the bootstrapType shape and caches the handle in
	 * slot 1. A ReflectiveOperationException is turned into the matching LinkageError by failure
	 * and cached in its place.
	 */
	private static MethodHandle clearHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(1);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(1, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(1, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(1, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	/**
	 * (Object, String, MethodType)Object matches the parameters of each bootstrap method in this
	 * class. findStatic needs this exact shape to find one.
	 */
	private static MethodType bootstrapType()
	{
		Class<?>[] arg0 = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, arg0);
	}

	/**
	 * The call-site type (IntBuffer)Buffer. CallLinkage.site rejects a linked target whose type
	 * differs from it.
	 */
	private static MethodType clearType()
	{
		Class<?>[] arg0 = {IntBuffer.class};
		return MethodType.methodType(Buffer.class, arg0);
	}

	/**
	 * Call site in slot 2, linked through intBufferHandle. Each helper keeps its own call-site
	 * slot, but all of them depend on the one handle in slot 3.
	 */
	private static int sourceId(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(2);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(2, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(2, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 3, shared by every (IntBuffer, int) → int helper in this class. A
	 * failure cached here makes all of them throw.
	 */
	private static MethodHandle intBufferHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(3);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(3, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(3, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(3, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	/**
	 * The call-site type (IntBuffer, int)int. Helpers using it must pass exactly an IntBuffer and
	 * an int and cast the result to int.
	 */
	private static MethodType intBufferType()
	{
		Class<?>[] arg0 = {IntBuffer.class, int.class};
		return MethodType.methodType(int.class, arg0);
	}

	/**
	 * Used by attachSourceBuffer on the caller's IntBuffer rather than on sourceIds. It has its
	 * own slot 4 but shares the slot-3 handle.
	 */
	private static int bufferValue(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(4);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(4, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(4, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 5, linked through channelsHandle with type (AudioFormat)int. open calls it first to
	 * pick the mono or stereo branch.
	 */
	private static int formatChannels(AudioFormat arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(5);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(5, SourceHandle.CallLinkage.site(channelsHandle(), MethodHandles.lookup(), "", formatIntType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(5, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 6, shared by formatChannels and formatStereoChannels.
	 */
	private static MethodHandle channelsHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(6);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(6, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(6, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(6, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	private static MethodType formatIntType()
	{
		Class<?>[] arg0 = {AudioFormat.class};
		return MethodType.methodType(int.class, arg0);
	}

	/**
	 * Slot 7, linked through sampleBitsHandle. Its result is compared with 8 in the mono branch of
	 * open.
	 */
	private static int formatMonoBits8(AudioFormat arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(7);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(7, SourceHandle.CallLinkage.site(sampleBitsHandle(), MethodHandles.lookup(), "", formatIntType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(7, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 8, shared by the four bit-depth helpers that open uses.
	 */
	private static MethodHandle sampleBitsHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(8);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(8, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(8, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(8, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	/**
	 * Slot 9. open compares its result with 16 only after the 8-bit test fails.
	 */
	private static int formatMonoBits16(AudioFormat arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(9);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(9, SourceHandle.CallLinkage.site(sampleBitsHandle(), MethodHandles.lookup(), "", formatIntType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(9, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 10. In the stereo branch of open, a result other than 2 rejects the format.
	 */
	private static int formatStereoChannels(AudioFormat arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(10);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(10, SourceHandle.CallLinkage.site(channelsHandle(), MethodHandles.lookup(), "", formatIntType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(10, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 11. A result of 8 selects AL_FORMAT_STEREO8.
	 */
	private static int formatStereoBits8(AudioFormat arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(11);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(11, SourceHandle.CallLinkage.site(sampleBitsHandle(), MethodHandles.lookup(), "", formatIntType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(11, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 12. A result other than 16 here is the last rejection in open.
	 */
	private static int formatStereoBits16(AudioFormat arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(12);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(12, SourceHandle.CallLinkage.site(sampleBitsHandle(), MethodHandles.lookup(), "", formatIntType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(12, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 13. Because the return type is float, the invokeExact result is cast to float to match
	 * formatFloatType. Casting to int or double would not match.
	 */
	private static float formatSampleRate(AudioFormat arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(13);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(13, SourceHandle.CallLinkage.site(sampleRateHandle(), MethodHandles.lookup(), "", formatFloatType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(13, null, e);
			}
		}
		try
		{
			return (float) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 14, used only by formatSampleRate.
	 */
	private static MethodHandle sampleRateHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(14);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(14, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(14, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(14, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	/**
	 * The call-site type (AudioFormat)float. It differs from formatIntType only in its return
	 * type.
	 */
	private static MethodType formatFloatType()
	{
		Class<?>[] arg0 = {AudioFormat.class};
		return MethodType.methodType(float.class, arg0);
	}

	/**
	 * Slot 15, used by accepts to stop a playing source before finished buffers are unqueued.
	 */
	private static int sourceIdStop(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(15);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(15, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(15, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 16, used by accepts for the AL_BUFFERS_PROCESSED query.
	 */
	private static int sourceIdQuery(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(16);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(16, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(16, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 17, used by accepts for the unqueue of finished buffers.
	 */
	private static int sourceIdUnqueue(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(17);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(17, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(17, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 18, used by accepts to restart a source that was playing on entry.
	 */
	private static int sourceIdPlay(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(18);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(18, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(18, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 19. accepts uses its result as the count of new buffer names to generate.
	 */
	private static int queueSize(LinkedList arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(19);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(19, SourceHandle.CallLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(19, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 20, shared by queueSize and listLength. Both use the
	 * (LinkedList)int type.
	 */
	private static MethodHandle listSizeHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(20);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(20, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(20, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(20, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	private static MethodType listSizeType()
	{
		Class<?>[] arg0 = {LinkedList.class};
		return MethodType.methodType(int.class, arg0);
	}

	/**
	 * Slot 21. It is evaluated again on each pass of the accepts loop, so its value bounds z.
	 */
	private static int listLength(LinkedList arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(21);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(21, SourceHandle.CallLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(21, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 22. accepts casts the returned Buffer back to ByteBuffer before uploading it.
	 */
	private static Buffer flipList(ByteBuffer arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(22);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(22, SourceHandle.CallLinkage.site(flipHandle(), MethodHandles.lookup(), "", flipType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(22, null, e);
			}
		}
		try
		{
			return (Buffer) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 23, shared by flipList, flipWrite and flipWriteOnly, all with the
	 * (ByteBuffer)Buffer type.
	 */
	private static MethodHandle flipHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(23);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(23, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(23, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(23, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	private static MethodType flipType()
	{
		Class<?>[] arg0 = {ByteBuffer.class};
		return MethodType.methodType(Buffer.class, arg0);
	}

	/**
	 * Slot 24. It receives the direct buffer and a byte[] and returns a ByteBuffer, which accepts
	 * passes on to flipList.
	 */
	private static ByteBuffer putBytes(ByteBuffer arg0, byte[] arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(24);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(24, SourceHandle.CallLinkage.site(putHandle(), MethodHandles.lookup(), "", putType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(24, null, e);
			}
		}
		try
		{
			return (ByteBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 25, shared by putBytes, putWrite and putWriteCopy.
	 */
	private static MethodHandle putHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(25);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(25, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(25, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(25, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	private static MethodType putType()
	{
		Class<?>[] arg0 = {ByteBuffer.class, byte[].class};
		return MethodType.methodType(ByteBuffer.class, arg0);
	}

	/**
	 * Slot 26. It returns Object, so accepts casts the element to byte[] to read its length.
	 */
	private static Object listGet(LinkedList arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(26);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(26, SourceHandle.CallLinkage.site(listGetHandle(), MethodHandles.lookup(), "", listGetType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(26, null, e);
			}
		}
		try
		{
			return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 27, shared by listGet and listGetData.
	 */
	private static MethodHandle listGetHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(27);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(27, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(27, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(27, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	/**
	 * The call-site type (LinkedList, int)Object. The Object return means each caller supplies its
	 * own cast.
	 */
	private static MethodType listGetType()
	{
		Class<?>[] arg0 = {LinkedList.class, int.class};
		return MethodType.methodType(Object.class, arg0);
	}

	/**
	 * Slot 28. accepts calls it at the same index as listGet to get the bytes that are copied in.
	 */
	private static Object listGetData(LinkedList arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(28);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(28, SourceHandle.CallLinkage.site(listGetHandle(), MethodHandles.lookup(), "", listGetType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(28, null, e);
			}
		}
		try
		{
			return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 29. It gives the z-th generated name in the accepts upload loop.
	 */
	private static int bufferIdAt(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(29);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(29, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(29, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 30, used by accepts when it queues all new buffers.
	 */
	private static int sourceIdQueue(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(30);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(30, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(30, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 31, used by accepts for its final play.
	 */
	private static int sourceIdPlayQueued(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(31);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(31, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(31, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 32, used only by canWrite when it prepares audioData.
	 */
	private static Buffer flipWrite(ByteBuffer arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(32);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(32, SourceHandle.CallLinkage.site(flipHandle(), MethodHandles.lookup(), "", flipType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(32, null, e);
			}
		}
		try
		{
			return (Buffer) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 33, used only by canWrite.
	 */
	private static ByteBuffer putWrite(ByteBuffer arg0, byte[] arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(33);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(33, SourceHandle.CallLinkage.site(putHandle(), MethodHandles.lookup(), "", putType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(33, null, e);
			}
		}
		try
		{
			return (ByteBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 34. It names the source whose finished buffer canWrite unqueues.
	 */
	private static int sourceIdUnqueueWrite(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(34);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(34, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(34, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 35. It reads the unqueued name for the alIsBuffer check in canWrite.
	 */
	private static int writeBufferGet(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(35);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(35, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(35, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 36. It reads the same name again for the duration query in canWrite.
	 */
	private static int writeBufferIdGet(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(36);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(36, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(36, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 37. It gives the name that canWrite refills through alBufferData.
	 */
	private static int writeBufferBind(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(37);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(37, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(37, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 38, used by canWrite to requeue the refilled buffer.
	 */
	private static int sourceIdQueueWrite(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(38);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(38, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(38, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 39, used only by write.
	 */
	private static Buffer flipWriteOnly(ByteBuffer arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(39);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(39, SourceHandle.CallLinkage.site(flipHandle(), MethodHandles.lookup(), "", flipType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(39, null, e);
			}
		}
		try
		{
			return (Buffer) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 40, used only by write to fill its direct buffer.
	 */
	private static ByteBuffer putWriteCopy(ByteBuffer arg0, byte[] arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(40);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(40, SourceHandle.CallLinkage.site(putHandle(), MethodHandles.lookup(), "", putType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(40, null, e);
			}
		}
		try
		{
			return (ByteBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 41. write uses it for the AL_BUFFERS_PROCESSED query whose value is also returned.
	 */
	private static int sourceIdQueryWrite(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(41);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(41, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(41, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 42, used by write to unqueue finished buffers into bufferId.
	 */
	private static int sourceIdUnqueueWriteB(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(42);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(42, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(42, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 43. It gives index 0 of bufferId for the alIsBuffer test in write.
	 */
	private static int writeBufferGetB(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(43);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(43, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(43, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 44. It gives index 0 again for the duration query in write.
	 */
	private static int writeBufferGetC(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(44);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(44, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(44, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 45. It gives index 0 of bufferId for the alBufferData call in write, on both branches.
	 */
	private static int writeBufferBindB(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(45);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(45, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(45, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 46, used by write to queue bufferId.
	 */
	private static int sourceIdQueueWriteB(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(46);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(46, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(46, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 47, with type (SoundSource)boolean. Its result is one of the conditions for restarting
	 * the source in write.
	 */
	private static boolean listenerPlaying(SoundSource arg0)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(47);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(47, SourceHandle.CallLinkage.site(playingHandle(), MethodHandles.lookup(), "", playingType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(47, null, e);
			}
		}
		try
		{
			return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Bootstrap handle in slot 48, used only by listenerPlaying.
	 */
	private static MethodHandle playingHandle()
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(48);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(48, MethodHandles.lookup().findStatic(SourceHandle.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException e)
			{
				linkage = SourceHandle.CallLinkage.keep(48, null, SourceHandle.CallLinkage.failure(e));
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(48, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	/**
	 * The call-site type (SoundSource)boolean. invokeExact needs the result cast to boolean, not
	 * Boolean.
	 */
	private static MethodType playingType()
	{
		Class<?>[] arg0 = {SoundSource.class};
		return MethodType.methodType(boolean.class, arg0);
	}

	/**
	 * Slot 49, used by write for the restart after new data is queued.
	 */
	private static int sourceIdPlayLater(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(49);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(49, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(49, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 50, used by getBufferSize.
	 */
	private static int sourceIdQueryFrames(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(50);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(50, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(50, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 51. It names the source whose AL_BUFFERS_QUEUED count bounds the flush loop.
	 */
	private static int sourceIdQueryFlush(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(51);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(51, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(51, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 52. It is linked once and then invoked on each pass of the flush loop.
	 */
	private static int sourceIdUnqueueFlush(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(52);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(52, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(52, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 53, used by close. A LinkageError thrown from here is a LinkageError, not an Exception,
	 * so the catch in close does not swallow it.
	 */
	private static int sourceIdStopClose(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(53);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(53, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(53, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 54, used by play.
	 */
	private static int sourceIdPlayPlay(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(54);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(54, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(54, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 55, used by pause.
	 */
	private static int sourceIdPause(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(55);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(55, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(55, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 56, used by stop.
	 */
	private static int sourceIdStopStop(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(56);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(56, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(56, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 57, used by rewind.
	 */
	private static int sourceIdRewind(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(57);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(57, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(57, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	/**
	 * Slot 58, used by isOpen. It is the highest slot, so the cells array must keep at least 59
	 * entries.
	 */
	private static int sourceIdQueryB(IntBuffer arg0, int arg1)
	{
		SourceHandle.CallLinkage linkage = SourceHandle.CallLinkage.cells.get(58);
		if (linkage == null)
		{
			try
			{
				linkage = SourceHandle.CallLinkage.keep(58, SourceHandle.CallLinkage.site(intBufferHandle(), MethodHandles.lookup(), "", intBufferType()), null);
			}
			catch (LinkageError e)
			{
				linkage = SourceHandle.CallLinkage.keep(58, null, e);
			}
		}
		try
		{
			return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable t)
		{
			throw SourceHandle.CallLinkage.pass(t);
		}
	}

	// Caches the resolved call site or linkage error for each call slot
	private static final class CallLinkage
	{
		/**
		 * One cell per slot from 0 to 58, filled at most once. AtomicReferenceArray lets threads
		 * race on a first call without locks. Adding a helper means taking an unused index and
		 * enlarging this array.
		 */
		static final AtomicReferenceArray<SourceHandle.CallLinkage> cells = new AtomicReferenceArray(59);
		/**
		 * A CallSite for call helpers or a MethodHandle for handle getters. It is null when error
		 * is set.
		 */
		final Object value;
		final LinkageError error;

		CallLinkage(Object value, LinkageError error)
		{
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet stores only into an empty slot. Reading the slot back means a thread that
		 * lost the race uses the winner's entry, which can be a success after this thread failed,
		 * or the other way round.
		 */
		static SourceHandle.CallLinkage keep(int slot, Object value, LinkageError error)
		{
			cells.compareAndSet(slot, null, new SourceHandle.CallLinkage(value, error));
			return cells.get(slot);
		}

		/**
		 * Rethrows the same cached LinkageError instance on every call, so a failed link stays
		 * failed for the life of the class.
		 */
		Object get()
		{
			if (error != null)
			{
				throw error;
			}
			return value;
		}

		/**
		 * Runs the bootstrap with (lookup, name, type), as the helpers pass them. A result that is
		 * not a CallSite throws ClassCastException, and a target whose type differs from args[2]
		 * throws WrongMethodTypeException. Both reach the Throwable catch and are wrapped in
		 * BootstrapMethodError, a LinkageError, which the helpers cache. Errors raised by the
		 * bootstrap pass through unchanged.
		 */
		static Object site(MethodHandle bootstrap, Object... args)
		{
			try
			{
				Object result = bootstrap.invokeWithArguments(args);
				if (!(result instanceof CallSite))
				{
					throw new ClassCastException();
				}
				if (!((CallSite) result).getTarget().type().equals(args[2]))
				{
					throw new WrongMethodTypeException();
				}
				return result;
			}
			catch (Error e)
			{
				throw e;
			}
			catch (Throwable t)
			{
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Requires a bootstrap with at least two parameters and MethodHandles.Lookup first;
		 * otherwise it throws BootstrapMethodError, which the Error catch rethrows as is. The
		 * bootstrap result is passed through identity for the class in args[2], so invoke converts
		 * it to that type. A mismatch throws and is wrapped in BootstrapMethodError.
		 */
		static Object constant(MethodHandle bootstrap, Object... args)
		{
			try
			{
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
				{
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
			}
			catch (Error e)
			{
				throw e;
			}
			catch (Throwable t)
			{
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Converts a reflective failure into a LinkageError. If the cause is already a
		 * LinkageError, that cause is returned. Otherwise IllegalAccessException maps to
		 * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
		 * NoSuchFieldError, and anything else to IncompatibleClassChangeError. Example: a
		 * NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
		 * exception.
		 */
		static LinkageError failure(ReflectiveOperationException e)
		{
			if (e.getCause() instanceof LinkageError)
			{
				return (LinkageError) e.getCause();
			}
			LinkageError result = new IncompatibleClassChangeError(e.getMessage());
			if (e instanceof IllegalAccessException)
			{
				result = new IllegalAccessError(e.getMessage());
			}
			if (e instanceof NoSuchMethodException)
			{
				result = new NoSuchMethodError(e.getMessage());
			}
			if (e instanceof NoSuchFieldException)
			{
				result = new NoSuchFieldError(e.getMessage());
			}
			// The new error was built with only a message, so its cause is unset and initCause can
			// be called this once without IllegalStateException.
			result.initCause(e.getCause() == null ? e : e.getCause());
			return result;
		}

		/**
		 * The unchecked cast to T is erased, and callers infer T as RuntimeException, so checked
		 * throwables leave the helpers without being declared. It never returns normally. The
		 * RuntimeException return type only lets callers write throw pass(t) so that every path
		 * ends in a throw or a return.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable t) throws T
		{
			throw (T) t;
		}
	}
}
