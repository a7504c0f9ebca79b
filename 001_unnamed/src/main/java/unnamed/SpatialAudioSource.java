/*
 * Drives one OpenAL source for a positioned sound. Position, velocity, pitch, looping and rolloff
 * are kept in Java fields and pushed to AL10 only while the channel's listener is this object and
 * the channel, viewed as a SourceHandle, holds source IDs. play decides whether the channel is
 * new; if so it re-sends every property and attaches static buffers. advanceQueue and loadStream
 * handle streamed input: they open the stream, pick an AL buffer format from its channel count and
 * sample size, and hand the chunks they read to the channel. onUpdate recomputes a software gain
 * from the distance to a three-float buffer given at construction. Helper calls go through small
 * static methods, each of which links a CallSite once into a cell of CallSiteCache.cells and then
 * invokes its target exactly.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.sound.sampled.AudioFormat;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

public final class SpatialAudioSource extends SoundSource {
   /**
    * Same object as channel, cast to SourceHandle. It is read at field initialisation, after the
    * superclass constructor, and read again in play after super.play, so AL calls use the current
    * channel's source IDs. The cast throws ClassCastException if channel is neither null nor a
    * SourceHandle.
    */
   private SourceHandle sourceHandle = (SourceHandle)this.channel;
   /**
    * IDs of the static buffers that play attaches to a non-streaming source. Only the first
    * constructor sets it, so with the second constructor it stays null.
    */
   private IntBuffer bufferIds;
   /**
    * Three floats at indices 0, 1 and 2 that onUpdate subtracts from this source's position to get
    * offset. While it is null, offset keeps whatever value it last had.
    */
   private FloatBuffer positionBuffer;
   /**
    * Three-float buffer sent as AL_POSITION. setPosition overwrites elements 0 to 2 by index
    * instead of replacing the buffer, so the layout initVectors gave it stays in place.
    */
   private FloatBuffer positionVector;
   /**
    * Three-float buffer sent as AL_VELOCITY. setVelocity swaps in a newly allocated buffer on
    * every call instead of writing into this one.
    */
   private FloatBuffer velocityVector;

   /**
    * Builds a source that may play from the static buffers in bufferIds. positionBuffer must be
    * assigned before initVectors runs, because initVectors ends with onUpdate, which reads that
    * buffer to compute offset and gain.
    */
   public SpatialAudioSource(FloatBuffer listenerPosition, IntBuffer bufferIds, boolean looping, boolean streaming, boolean pooled, String resourceId, ResourceUrl url, AudioSample sample, float x, float y, float z, int rolloffMode, float falloffDistance, boolean autoPlay) {
      super(looping, streaming, pooled, resourceId, url, sample, x, y, z, rolloffMode, falloffDistance, false);
      this.positionBuffer = listenerPosition;
      this.bufferIds = bufferIds;
      this.sourceClass = AudioDecoder.class;
      // Starts at 1.0. play re-sends pitch after starting only when it differs from 1.0, so this
      // default needs no extra AL call.
      this.pitch = 1.0F;
      // Runs last, so the position and velocity buffers and the first gain are built from the
      // values the superclass constructor stored.
      this.initVectors();
   }

   /**
    * Builds a source from an AudioFormat. bufferIds is left null, so if such a source is not
    * streaming, play reports an error where it would attach static buffers and returns without
    * starting playback.
    */
   public SpatialAudioSource(FloatBuffer listenerPosition, AudioFormat format, boolean looping, String resourceId, float x, float y, float z, int rolloffMode, float falloffDistance) {
      super(format, looping, resourceId, x, y, z, rolloffMode, falloffDistance);
      this.positionBuffer = listenerPosition;
      this.sourceClass = AudioDecoder.class;
      this.pitch = 1.0F;
      this.initVectors();
   }

   @Override
   public final void cleanup() {
      super.cleanup();
   }

   /**
    * Moves streaming on to the queue entry at index 0. It replaces stream with a new source for
    * that file, opens the stream if it has no format yet, and sets the channel's AL format from
    * it. Returns false for a non-streaming source, a null or empty queue, a stream with no format,
    * or an unsupported channel or sample layout. Returns true whenever the queue had an entry,
    * including when createSource gave null and no format was set.
    */
   @Override
   public final boolean advanceQueue() {
      // Only streamed sources have a queue to advance, so a static source reports an error and
      // gets false.
      if (!this.streaming) {
         reportError(StringDecoderB.decode(""));
         return false;
      } else {
         // Holding lock keeps queue, stream and currentFile changing together with respect to any
         // other code that synchronizes on the same object.
         synchronized(this.lock) {
            int alFmt;
            if (this.queue != null && queueSize(this.queue) > 0) {
               // The entry at index 0, cast to ResourceUrl, becomes currentFile and is the file
               // opened below.
               this.currentFile = (ResourceUrl)queueGet(this.queue, 0);
               // The old stream gets cleanup before the field is overwritten, since after the
               // assignment nothing here refers to it.
               if (this.stream != null) {
                  this.stream.cleanup();
               }

               // If createSource returns null, the rest of the block is skipped and the method
               // still returns true with no new format applied.
               this.stream = createSource(getFilename(this.currentFile));
               if (this.stream != null) {
                  // A stream that already reports a format is not reopened. Otherwise it is opened
                  // at the URL resolved from currentFile so that its format can be read.
                  if (this.stream.getAudioFormat() == null) {
                     this.stream.open(resolveUrl(this.currentFile));
                  }

                  AudioFormat fmt;
                  // A stream that still has no format after opening cannot be mapped to an AL
                  // buffer format, so the call fails with false.
                  if ((fmt = this.stream.getAudioFormat()) == null) {
                     reportError(StringDecoderB.decode(""));
                     return false;
                  }

                  // OpenAL buffer format from channel count and sample size
                  if (getChannels(fmt) == 1) {
                     // Mono: 8 bits maps to AL_FORMAT_MONO8 and 16 bits to AL_FORMAT_MONO16. Any
                     // other sample size, such as 24 bits, is reported and returns false.
                     if (getSampleSizeInBits(fmt) == 8) {
                        alFmt = AL10.AL_FORMAT_MONO8;
                     } else {
                        if (getSampleSizeInBits2(fmt) != 16) {
                           reportError(StringDecoderB.decode(""));
                           return false;
                        }

                        alFmt = AL10.AL_FORMAT_MONO16;
                     }
                  } else {
                     // Anything that is not mono must be exactly two channels; a 6-channel format,
                     // for example, is reported and returns false.
                     if (getChannels2(fmt) != 2) {
                        reportError(StringDecoderB.decode(""));
                        return false;
                     }

                     // Stereo uses the same 8- and 16-bit rule, giving AL_FORMAT_STEREO8 or
                     // AL_FORMAT_STEREO16.
                     if (getSampleSizeInBits3(fmt) == 8) {
                        alFmt = AL10.AL_FORMAT_STEREO8;
                     } else {
                        if (getSampleSizeInBits4(fmt) != 16) {
                           reportError(StringDecoderB.decode(""));
                           return false;
                        }

                        alFmt = AL10.AL_FORMAT_STEREO16;
                     }
                  }

                  // The sample rate, a float, is cast to int, so any fraction is truncated.
                  // Example: 2 channels, 16 bits and 44100.0 Hz become AL_FORMAT_STEREO16 at
                  // 44100, and 22050.5 would become 22050.
                  setAlFormat(this.sourceHandle, alFmt, (int)getSampleRate(fmt));
                  // Set only once a format has been applied to the handle; loadStream sets it back
                  // to false after it queues chunks.
                  this.finished = true;
               }

               // Also reached when createSource returned null, so true means an entry was taken,
               // not that a stream is ready to play.
               return true;
            } else {
               // A null or empty queue leaves currentFile and stream as they were.
               return false;
            }
         }
      }
   }

   /**
    * Updates the superclass position, keeps positionVector and the gain in step with it, and
    * pushes the new position to AL when this source owns the channel. While positionVector is
    * still null, initVectors builds both vectors and computes the gain. Otherwise only onUpdate
    * runs, recomputing offset and gain from the new position.
    */
   @Override
   public final void setPosition(float x, float y, float z) {
      super.setPosition(x, y, z);
      if (this.positionVector == null) {
         this.initVectors();
      } else {
         this.onUpdate();
      }

      // Index writes at 0, 1 and 2 overwrite x, y and z in place. When initVectors has just run,
      // they store the same values it copied.
      putFloat(this.positionVector, 0, x);
      putFloat2(this.positionVector, 1, y);
      putFloat3(this.positionVector, 2, z);
      // The ownership guard used by every AL call here: a channel exists, its listener is this
      // object, and the handle holds source IDs. When it fails, the new position stays in the Java
      // fields and reaches AL only when play finds a new channel and re-sends it.
      if (this.channel != null && this.channel.listener == this && this.sourceHandle != null && this.sourceHandle.sourceIds != null) {
         // The AL source ID is element 0 of sourceIds. Each AL call is followed by checkAlError,
         // so an error is reported right after the call that raised it.
         AL10.alSource(intAt(this.sourceHandle.sourceIds, 0), AL10.AL_POSITION, this.positionVector);
         checkAlError();
      }

   }

   /**
    * Recomputes offset and gain, then pushes the combined gain and the pitch to AL. In attenuation
    * mode 2 the gain falls linearly from 1 at offset 0 to 0 at offset distance. Every other mode
    * uses gain 1 and leaves distance effects to the AL rolloff factor, which setAttenuation sets
    * only for mode 1.
    */
   @Override
   public final void onUpdate() {
      if (this.positionBuffer != null) {
         // offset is the straight-line distance between this source's position and the three
         // floats in positionBuffer. The squared differences are summed in double, passed through
         // sqrt and stored as float. Example: position (3, 4, 0) against (0, 0, 0) gives sqrt(9 +
         // 16 + 0) = 5.
         double dX = (double)(this.position.x - floatAt(this.positionBuffer, 0));
         double dY = (double)(this.position.y - floatAt2(this.positionBuffer, 1));
         double dZ = (double)(this.position.z - floatAt3(this.positionBuffer, 2));
         this.offset = (float)sqrt(dX * dX + dY * dY + dZ * dZ);
      }

      if (this.attenuation == 2) {
         // The order of the tests avoids dividing by a distance of zero or less. Offset 0 gives 1,
         // and any positive offset with distance 0 or below is caught by offset >= distance and
         // gives 0. Example: offset 25 and distance 100 give 1 - 0.25 = 0.75; offset 120 gives 0.
         if (this.offset <= 0.0F) {
            this.gain = 1.0F;
         } else if (this.offset >= this.distance) {
            this.gain = 0.0F;
         } else {
            this.gain = 1.0F - this.offset / this.distance;
         }

         // These clamps keep gain within 0 to 1 whatever the branch above produced.
         if (this.gain > 1.0F) {
            this.gain = 1.0F;
         }

         if (this.gain < 0.0F) {
            this.gain = 0.0F;
         }
      } else {
         // Modes other than 2 keep full software gain.
         this.gain = 1.0F;
      }

      // AL receives gain times rolloff times fadeScale(fadeOutLevel) times fadeInLevel, so both
      // fade factors scale the distance gain. Example: gain 0.75, rolloff 0.8, a fadeScale result
      // of 1 and fadeInLevel 1 give 0.6.
      if (this.channel != null && this.channel.listener == this && this.sourceHandle != null && this.sourceHandle.sourceIds != null) {
         AL10.alSourcef(intAt2(this.sourceHandle.sourceIds, 0), AL10.AL_GAIN, this.gain * this.rolloff * fadeScale(this.fadeOutLevel) * this.fadeInLevel);
         checkAlError();
      }

      // Pitch is re-sent on every update, subject to pitchEnabled and the ownership guard.
      this.updatePitch();
   }

   /**
    * Sends pitch as AL_PITCH only when pitchEnabled returns true and this source owns the channel;
    * otherwise the value stays in the field.
    */
   private void updatePitch() {
      if (this.channel != null && this.channel.listener == this && pitchEnabled() && this.sourceHandle != null && this.sourceHandle.sourceIds != null) {
         AL10.alSourcef(intAt3(this.sourceHandle.sourceIds, 0), AL10.AL_PITCH, this.pitch);
         checkAlError();
      }

   }

   /**
    * Stores the flag through the superclass, then sets AL_LOOPING to 1 or 0 on the owned AL
    * source. The flag is passed through as given, whatever the streaming state.
    */
   @Override
   public final void setLooping(boolean looping) {
      super.setLooping(looping);
      if (this.channel != null && this.channel.listener == this && this.sourceHandle != null && this.sourceHandle.sourceIds != null) {
         if (looping) {
            AL10.alSourcei(intAt4(this.sourceHandle.sourceIds, 0), AL10.AL_LOOPING, 1);
         } else {
            AL10.alSourcei(intAt5(this.sourceHandle.sourceIds, 0), AL10.AL_LOOPING, 0);
         }

         checkAlError();
      }

   }

   /**
    * Mode 1 leaves distance attenuation to AL by setting AL_ROLLOFF_FACTOR to distance. Every
    * other mode sets the factor to 0, which in OpenAL turns off its distance attenuation, so mode
    * 2 relies entirely on the software gain from onUpdate. The gain itself is not recomputed here.
    */
   @Override
   public final void setAttenuation(int rolloffMode) {
      super.setAttenuation(rolloffMode);
      if (this.channel != null && this.channel.listener == this && this.sourceHandle != null && this.sourceHandle.sourceIds != null) {
         if (rolloffMode == 1) {
            AL10.alSourcef(intAt6(this.sourceHandle.sourceIds, 0), AL10.AL_ROLLOFF_FACTOR, this.distance);
         } else {
            AL10.alSourcef(intAt7(this.sourceHandle.sourceIds, 0), AL10.AL_ROLLOFF_FACTOR, 0.0F);
         }

         checkAlError();
      }

   }

   /**
    * In mode 1 the argument is sent as AL_ROLLOFF_FACTOR exactly as passed; other modes keep the
    * factor at 0. The software gain for mode 2 is not recomputed in this method, so a new distance
    * affects it at the next onUpdate.
    */
   @Override
   public final void setDistance(float falloffDistance) {
      super.setDistance(falloffDistance);
      if (this.channel != null && this.channel.listener == this && this.sourceHandle != null && this.sourceHandle.sourceIds != null) {
         if (this.attenuation == 1) {
            AL10.alSourcef(intAt8(this.sourceHandle.sourceIds, 0), AL10.AL_ROLLOFF_FACTOR, falloffDistance);
         } else {
            AL10.alSourcef(intAt9(this.sourceHandle.sourceIds, 0), AL10.AL_ROLLOFF_FACTOR, 0.0F);
         }

         checkAlError();
      }

   }

   /**
    * Each call allocates a new direct three-float buffer through BufferUtils, fills it with x, y
    * and z, and flips it so AL reads from element 0. The new buffer replaces velocityVector, and
    * play sends it again when the channel is new.
    */
   @Override
   public final void setVelocity(float x, float y, float z) {
      super.setVelocity(x, y, z);
      this.velocityVector = putArray(BufferUtils.createFloatBuffer(3), new float[]{x, y, z});
      flip(this.velocityVector);
      if (this.channel != null && this.channel.listener == this && this.sourceHandle != null && this.sourceHandle.sourceIds != null) {
         AL10.alSource(intAt10(this.sourceHandle.sourceIds, 0), AL10.AL_VELOCITY, this.velocityVector);
         checkAlError();
      }

   }

   /**
    * The new pitch reaches AL only through updatePitch, so it stays in the field while
    * pitchEnabled is false or another source holds the channel.
    */
   @Override
   public final void setPitch(float pitchFactor) {
      super.setPitch(pitchFactor);
      this.updatePitch();
   }

   /**
    * Starts or resumes playback on device. An inactive source only records pendingRestart when
    * looping, then returns. An active source decides whether the channel is new and lets the
    * superclass assign it; on a new channel it re-sends every source property and attaches static
    * buffers. Then, if nothing is playing, a stream that was not paused gets its AL format set
    * before resetChannel runs.
    */
   @Override
   public final void play(AudioDevice device) {
      if (this.isActive()) {
         // A null device is reported and nothing else happens, not even super.play.
         if (device == null) {
            reportError(StringTable.decode(""));
            return;
         }

         // The channel counts as new when device differs from the current one, or when the current
         // channel's listener is a different source. The second case makes properties be re-sent
         // even on the same device once another source has held it.
         boolean newDevice = this.channel != device;
         if (this.channel != null && this.channel.listener != this) {
            newDevice = true;
         }

         // Pause state is read before super.play, which may change it. It decides below whether a
         // stream needs its format set again.
         boolean wasPaused = this.isPaused();
         super.play(device);
         // Refreshed after super.play so the handle matches the channel just assigned. The cast
         // requires that channel to be a SourceHandle or null.
         this.sourceHandle = (SourceHandle)this.channel;
         if (newDevice) {
            // Re-applying the stored position recomputes the gain through onUpdate and rewrites
            // positionVector, which is then sent again below with the other properties.
            this.setPosition(this.position.x, this.position.y, this.position.z);
            this.updatePitch();
            if (this.sourceHandle != null && this.sourceHandle.sourceIds != null) {
               // Pitch is sent here under pitchEnabled2, which is linked like pitchEnabled but
               // through its own cell.
               if (pitchEnabled2()) {
                  AL10.alSourcef(intAt11(this.sourceHandle.sourceIds, 0), AL10.AL_PITCH, this.pitch);
                  checkAlError();
               }

               AL10.alSource(intAt12(this.sourceHandle.sourceIds, 0), AL10.AL_POSITION, this.positionVector);
               checkAlError();
               AL10.alSource(intAt13(this.sourceHandle.sourceIds, 0), AL10.AL_VELOCITY, this.velocityVector);
               checkAlError();
               // Same rolloff rule as setAttenuation: distance for mode 1, otherwise 0.
               if (this.attenuation == 1) {
                  AL10.alSourcef(intAt14(this.sourceHandle.sourceIds, 0), AL10.AL_ROLLOFF_FACTOR, this.distance);
               } else {
                  AL10.alSourcef(intAt15(this.sourceHandle.sourceIds, 0), AL10.AL_ROLLOFF_FACTOR, 0.0F);
               }

               checkAlError();
               // Streaming sources always get AL_LOOPING 0 here; only a looping static source is
               // set to loop in AL.
               if (!this.looping || this.streaming) {
                  AL10.alSourcei(intAt17(this.sourceHandle.sourceIds, 0), AL10.AL_LOOPING, 0);
               } else {
                  AL10.alSourcei(intAt16(this.sourceHandle.sourceIds, 0), AL10.AL_LOOPING, 1);
               }

               checkAlError();
            }

            // Static sources need bufferIds. Without them play reports an error and returns before
            // attaching or starting anything.
            if (!this.streaming) {
               if (this.bufferIds == null) {
                  reportError(StringTable.decode(""));
                  return;
               }

               attachSourceBuffer(this.sourceHandle, this.bufferIds);
            }
         }

         // Start-up runs only when the channel is not already playing, so play on a playing source
         // at most refreshes properties on a new channel.
         if (!this.isPlaying()) {
            AudioFormat fmt;
            int alFmt;
            // A fresh streaming start, not a resume from pause, opens the stream if needed and
            // derives its AL format by the same channel and sample-size rules as advanceQueue. A
            // paused stream keeps the format it already had.
            if (this.streaming && !wasPaused) {
               // With no stream there is nothing to play, so the error is reported and the channel
               // is not reset.
               if (this.stream == null) {
                  reportError(StringTable.decode(""));
                  return;
               }

               if (this.stream.getAudioFormat() == null) {
                  this.stream.open(resolveUrl2(this.currentFile));
               }

               if ((fmt = this.stream.getAudioFormat()) == null) {
                  reportError(StringTable.decode(""));
                  return;
               }

               if (getChannels3(fmt) == 1) {
                  if (getSampleSizeInBits5(fmt) == 8) {
                     alFmt = AL10.AL_FORMAT_MONO8;
                  } else {
                     if (getSampleSizeInBits6(fmt) != 16) {
                        reportError(StringTable.decode(""));
                        return;
                     }

                     alFmt = AL10.AL_FORMAT_MONO16;
                  }
               } else {
                  if (getChannels4(fmt) != 2) {
                     reportError(StringTable.decode(""));
                     return;
                  }

                  if (getSampleSizeInBits7(fmt) == 8) {
                     alFmt = AL10.AL_FORMAT_STEREO8;
                  } else {
                     if (getSampleSizeInBits8(fmt) != 16) {
                        reportError(StringTable.decode(""));
                        return;
                     }

                     alFmt = AL10.AL_FORMAT_STEREO16;
                  }
               }

               // The rate is truncated to int as in advanceQueue, and finished is then set to
               // true.
               setAlFormat2(this.sourceHandle, alFmt, (int)getSampleRate2(fmt));
               this.finished = true;
            }

            // resetChannel runs for streamed and static sources alike, after any format setup
            // above.
            resetChannel(this.channel);
            // A pitch other than 1.0 is sent again after the channel reset; a pitch of exactly 1.0
            // is not sent here.
            if (this.pitch != 1.0F) {
               this.updatePitch();
            }
         }
      } else if (this.looping) {
         // An inactive looping source is flagged for restart instead of being played; an inactive
         // non-looping source is left alone.
         this.pendingRestart = true;
      }

   }

   /**
    * Opens stream at currentFile's URL, reads up to getBufferCount chunks, and hands their data to
    * the channel through accepts. Reading stops at the first null chunk or chunk with null data,
    * so the list can be shorter than the count or empty. Returns true whenever stream exists,
    * whatever accepts returns. Example: a count of 3 with a stream that yields two chunks and then
    * null hands over two data entries.
    */
   @Override
   public final boolean loadStream() {
      if (this.stream == null) {
         return false;
      } else {
         this.stream.open(resolveUrl3(this.currentFile));
         LinkedList localQueue = new LinkedList();

         for(int i = 0; i < getBufferCount(); ++i) {
            // Each chunk is also stored in buffer, so after the loop buffer holds the last chunk
            // read or the null that ended the loop.
            this.buffer = this.stream.readChunk();
            if (this.buffer == null || this.buffer.data == null) {
               break;
            }

            listAdd(localQueue, this.buffer.data);
         }

         // Gain is refreshed before the chunks are handed over.
         this.onUpdate();
         accepts(this.channel, localQueue);
         // Cleared after queueing; advanceQueue and play set it back to true when they apply a
         // format.
         this.finished = false;
         return true;
      }
   }

   /**
    * Allocates direct three-float buffers from the current position and velocity and flips them so
    * AL reads all three values from the start. Then onUpdate sets offset and gain, which is why
    * positionBuffer must already be set. A second call discards the earlier buffers.
    */
   private void initVectors() {
      this.positionVector = putArray2(BufferUtils.createFloatBuffer(3), new float[]{this.position.x, this.position.y, this.position.z});
      this.velocityVector = putArray3(BufferUtils.createFloatBuffer(3), new float[]{this.velocity.x, this.velocity.y, this.velocity.z});
      flip2(this.positionVector);
      flip3(this.velocityVector);
      this.onUpdate();
   }

   /**
    * Reads OpenAL's error state, which alGetError also clears, so each check sees only errors
    * raised since the previous check. Returns false for AL_NO_ERROR. For the five named codes and
    * any other value it reports an error and returns true.
    */
   private boolean checkAlError() {
      int error = AL10.alGetError();
      switch(error) {
      case AL10.AL_NO_ERROR:
         return false;
      case AL10.AL_INVALID_NAME:
         reportError(StringDecoderA.decode(""));
         return true;
      case AL10.AL_INVALID_ENUM:
         reportError(StringDecoderA.decode(""));
         return true;
      case AL10.AL_INVALID_VALUE:
         reportError(StringDecoderA.decode(""));
         return true;
      case AL10.AL_INVALID_OPERATION:
         reportError(StringDecoderA.decode(""));
         return true;
      case AL10.AL_OUT_OF_MEMORY:
         reportError(StringDecoderA.decode(""));
         return true;
      // A code outside the five named ones still counts as an error.
      default:
         reportError(StringDecoderA.decode(""));
         return true;
      }
   }

   /**
    * Bootstrap for a virtual target in slot 13 of callSites5: it links once and returns the same
    * ConstantCallSite on every later call. The call-site type carries the receiver as its first
    * parameter, but findVirtual expects the type without it, so parameter 0 is dropped for the
    * lookup; asType(type) then adapts the handle back to the full call-site type. For example, a
    * call-site type (FloatBuffer,int)float would be looked up as (int)float. Class and method
    * names come from the decode calls, and the caller and name arguments are not used.
    */
   private static Object bootstrapVirtualFloatBuffer(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Whichever bootstrap runs first creates the array. Its 22 slots, 0 through 21, each belong
      // to exactly one bootstrap method in this class.
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      // If the class or method lookup throws, the slot is never written, so the next call to this
      // bootstrap tries the lookup again.
      if (callSites5[13] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), virtualType).asType(type));
      }

      return callSites5[13];
   }

   /**
    * Static bootstrap for slot 0. A static target has no receiver, so findStatic uses the
    * call-site type unchanged, and asType(type) converts to that same type.
    */
   private static Object bootstrapStaticAl(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      if (callSites5[0] == null) {
         callSites5[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
      }

      return callSites5[0];
   }

   /**
    * Virtual bootstrap for slot 9, with class and method names taken from StringTable. The
    * receiver is dropped for the lookup as in slot 13.
    */
   private static Object bootstrapVirtualSource(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[9] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), virtualType).asType(type));
      }

      return callSites5[9];
   }

   /**
    * Virtual bootstrap for slot 14, with names from StringDecoderB. Once stored, the
    * ConstantCallSite's target never changes.
    */
   private static Object bootstrapVirtualError(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[14] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), virtualType).asType(type));
      }

      return callSites5[14];
   }

   /**
    * Virtual bootstrap for slot 5, with names from StringTable. MethodHandles.lookup() is this
    * class's lookup, so the resolved member must be accessible from this class.
    */
   private static Object bootstrapVirtualListener(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[5] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), virtualType).asType(type));
      }

      return callSites5[5];
   }

   /**
    * Virtual bootstrap for slot 3, with names from StringDecoderB. Lookup exceptions propagate to
    * whoever invoked the bootstrap.
    */
   private static Object bootstrapVirtualErrorCheck(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[3] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), virtualType).asType(type));
      }

      return callSites5[3];
   }

   /**
    * Virtual bootstrap for slot 7, with names from StringDecoderC. The receiver parameter is
    * dropped for findVirtual and restored by asType.
    */
   private static Object bootstrapVirtualOpenAl(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[7] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), virtualType).asType(type));
      }

      return callSites5[7];
   }

   /**
    * Virtual bootstrap for slot 20, with names from StringTable.
    */
   private static Object bootstrapVirtualSound(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[20] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[20] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), virtualType).asType(type));
      }

      return callSites5[20];
   }

   /**
    * Virtual bootstrap for slot 6, with names from StringDecoderA.
    */
   private static Object bootstrapVirtualAlSource(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[6] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), virtualType).asType(type));
      }

      return callSites5[6];
   }

   /**
    * Virtual bootstrap for slot 19, with names from StringTable. It declares its lookup type
    * inside the check, but otherwise works like the others.
    */
   private static Object bootstrapVirtualSoundBuffer(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      if (callSites5[19] == null) {
         MethodType virtualType = type.dropParameterTypes(0, 1);
         callSites5[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), virtualType).asType(type));
      }

      return callSites5[19];
   }

   /**
    * Virtual bootstrap for slot 2, with names from StringDecoderB.
    */
   private static Object bootstrapVirtualAlError(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[2] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), virtualType).asType(type));
      }

      return callSites5[2];
   }

   /**
    * Virtual bootstrap for slot 1, with names from StringDecoderA.
    */
   private static Object bootstrapVirtualAl(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[1] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), virtualType).asType(type));
      }

      return callSites5[1];
   }

   /**
    * Virtual bootstrap for slot 4, with names from StringTable.
    */
   private static Object bootstrapVirtualSoundFunc(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[4] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), virtualType).asType(type));
      }

      return callSites5[4];
   }

   /**
    * Virtual bootstrap for slot 15, with names from StringDecoderC.
    */
   private static Object bootstrapVirtualOpenAlSrc(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[15] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), virtualType).asType(type));
      }

      return callSites5[15];
   }

   /**
    * Static bootstrap for slot 16, with names from StringDecoderA. The full call-site type is used
    * for findStatic.
    */
   private static Object bootstrapStaticAlFunc(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      if (callSites5[16] == null) {
         callSites5[16] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
      }

      return callSites5[16];
   }

   /**
    * Virtual bootstrap for slot 10, with names from StringDecoderA.
    */
   private static Object bootstrapVirtualAlFunc(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[10] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), virtualType).asType(type));
      }

      return callSites5[10];
   }

   /**
    * Virtual bootstrap for slot 11, with names from StringDecoderC.
    */
   private static Object bootstrapVirtualOpenAlFunc(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[11] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), virtualType).asType(type));
      }

      return callSites5[11];
   }

   /**
    * Virtual bootstrap for slot 21, the last slot, with names from StringDecoderA.
    */
   private static Object bootstrapVirtualAlBuffer(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      if (callSites5[21] == null) {
         MethodType virtualType = type.dropParameterTypes(0, 1);
         callSites5[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), virtualType).asType(type));
      }

      return callSites5[21];
   }

   /**
    * Virtual bootstrap for slot 8, with names from StringDecoderC.
    */
   private static Object bootstrapVirtualOpenAlBuffer(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      MethodType virtualType;
      if (callSites5[8] == null) {
         virtualType = type.dropParameterTypes(0, 1);
         callSites5[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), virtualType).asType(type));
      }

      return callSites5[8];
   }

   /**
    * Static bootstrap for slot 17, with names from StringDecoderB.
    */
   private static Object bootstrapStaticAlError(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      if (callSites5[17] == null) {
         callSites5[17] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
      }

      return callSites5[17];
   }

   /**
    * Static bootstrap for slot 12, with names from StringDecoderB.
    */
   private static Object bootstrapStaticAlErrorCheck(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      if (callSites5[12] == null) {
         callSites5[12] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
      }

      return callSites5[12];
   }

   /**
    * Static bootstrap for slot 18, with names from StringDecoderA.
    */
   private static Object bootstrapStaticAlSound(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites5 == null) {
         callSites5 = new Object[22];
      }

      if (callSites5[18] == null) {
         callSites5[18] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
      }

      return callSites5[18];
   }

   /**
    * Calls a target linked on first use. Cell 0 of CallSiteCache.cells holds either the CallSite
    * built by running bootstrapHandle0's handle with type (LinkedList)int, or the LinkageError
    * that linking raised. invokeExact needs the exact type, which is why the argument is passed as
    * a LinkedList and the result cast to int. Any Throwable from the target, checked or not, is
    * rethrown unchanged through pass. advanceQueue treats a result above 0 as a non-empty queue.
    */
   private static int queueSize(LinkedList list) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(0)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1());
            linked = CallSiteCache.keep(0, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(0, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(list);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Resolves once, in cell 1, a static method of this class with the bootstrap shape (Object,
    * String, MethodType)Object. Reflective failures are turned by failure into the matching
    * LinkageError and stored like any other result.
    */
   private static MethodHandle bootstrapHandle0() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(1)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(1, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(1, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(1, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The shape used by every bootstrap lookup here. It matches the parameters and return type of
    * the static bootstrap methods above.
    */
   private static MethodType bootstrapType() {
      return MethodType.methodType(Object.class, new Class[]{Object.class, String.class, MethodType.class});
   }

   /**
    * (LinkedList)int. It must match the linked target exactly, because site rejects a CallSite
    * whose target type differs.
    */
   private static MethodType siteType1() {
      return MethodType.methodType(Integer.TYPE, new Class[]{LinkedList.class});
   }

   /**
    * Cell 2, type (LinkedList,int)Object. advanceQueue passes index 0 and casts the result to
    * ResourceUrl.
    */
   private static Object queueGet(LinkedList list, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(2)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle1(), MethodHandles.lookup(), "", siteType2());
            linked = CallSiteCache.keep(2, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(2, (Object)null, error);
         }
      }

      try {
         return (Object)((CallSite)linked.get()).getTarget().invokeExact(list, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for queueGet, kept in cell 3.
    */
   private static MethodHandle bootstrapHandle1() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(3)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(3, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(3, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(3, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType2() {
      return MethodType.methodType(Object.class, new Class[]{LinkedList.class, Integer.TYPE});
   }

   /**
    * Cell 4, type (String)AudioSource. A null result makes advanceQueue return true without
    * setting a format.
    */
   private static AudioSource createSource(String filename) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(4)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3());
            linked = CallSiteCache.keep(4, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(4, (Object)null, error);
         }
      }

      try {
         return (AudioSource)((CallSite)linked.get()).getTarget().invokeExact(filename);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for createSource, kept in cell 5.
    */
   private static MethodHandle bootstrapHandle2() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(5)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(5, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(5, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(5, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType3() {
      return MethodType.methodType(AudioSource.class, new Class[]{String.class});
   }

   /**
    * Cell 6, type (ResourceUrl)String. Its result is the only input createSource receives.
    */
   private static String getFilename(ResourceUrl url) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(6)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle3(), MethodHandles.lookup(), "", siteType4());
            linked = CallSiteCache.keep(6, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(6, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(url);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for getFilename, kept in cell 7.
    */
   private static MethodHandle bootstrapHandle3() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(7)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(7, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(7, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(7, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType4() {
      return MethodType.methodType(String.class, new Class[]{ResourceUrl.class});
   }

   /**
    * Cell 8, type (ResourceUrl)URL. The URL is passed to stream.open. resolveUrl2 and resolveUrl3
    * share this bootstrap handle and type through cells 61 and 72.
    */
   private static URL resolveUrl(ResourceUrl url) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(8)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType5());
            linked = CallSiteCache.keep(8, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(8, (Object)null, error);
         }
      }

      try {
         return (URL)((CallSite)linked.get()).getTarget().invokeExact(url);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle shared by the three URL helpers, kept in cell 9.
    */
   private static MethodHandle bootstrapHandle4() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(9)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(9, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(9, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(9, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType5() {
      return MethodType.methodType(URL.class, new Class[]{ResourceUrl.class});
   }

   /**
    * Cell 10, type (AudioFormat)int. advanceQueue accepts a result of 1, or 2 through
    * getChannels2, and rejects anything else.
    */
   private static int getChannels(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(10)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(10, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(10, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 11, shared by getChannels through getChannels4.
    */
   private static MethodHandle bootstrapHandle5() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(11)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(11, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(11, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(11, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * (AudioFormat)int, used by both the channel-count and the sample-size helpers; they differ
    * only in bootstrap handle and cell.
    */
   private static MethodType siteType6() {
      return MethodType.methodType(Integer.TYPE, new Class[]{AudioFormat.class});
   }

   /**
    * Cell 12, linked through bootstrapHandle6. A result of 8 selects an 8-bit AL format.
    */
   private static int getSampleSizeInBits(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(12)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(12, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(12, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 13, shared by all eight sample-size helpers.
    */
   private static MethodHandle bootstrapHandle6() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(13)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(13, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(13, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(13, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Same link as getSampleSizeInBits but in cell 14. It is consulted only after the 8-bit test
    * fails, so a 16-bit mono format is queried twice.
    */
   private static int getSampleSizeInBits2(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(14)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(14, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(14, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 15. It runs only when getChannels did not return 1, and a result other than 2 makes
    * advanceQueue fail.
    */
   private static int getChannels2(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(15)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(15, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(15, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 16, the stereo 8-bit test in advanceQueue.
    */
   private static int getSampleSizeInBits3(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(16)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(16, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(16, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 17, the stereo 16-bit test in advanceQueue; any value other than 16 fails the call.
    */
   private static int getSampleSizeInBits4(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(17)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(17, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(17, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 18, type (SourceHandle,int,int)void. The void target is invoked for its effect alone,
    * with the AL format constant and the truncated rate.
    */
   private static void setAlFormat(SourceHandle handle, int alFormat, int sampleRate) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(18)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType7());
            linked = CallSiteCache.keep(18, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(18, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(handle, alFormat, sampleRate);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 19, shared by setAlFormat and setAlFormat2.
    */
   private static MethodHandle bootstrapHandle7() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(19)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(19, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(19, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(19, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Void.TYPE marks a target with no result; invokeExact at the call site is written without a
    * cast for the same reason.
    */
   private static MethodType siteType7() {
      return MethodType.methodType(Void.TYPE, new Class[]{SourceHandle.class, Integer.TYPE, Integer.TYPE});
   }

   /**
    * Cell 20, type (AudioFormat)float. Callers cast the result to int, truncating it.
    */
   private static float getSampleRate(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(20)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType8());
            linked = CallSiteCache.keep(20, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(20, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 21, shared by getSampleRate and getSampleRate2.
    */
   private static MethodHandle bootstrapHandle8() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(21)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(21, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(21, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(21, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType8() {
      return MethodType.methodType(Float.TYPE, new Class[]{AudioFormat.class});
   }

   /**
    * Cell 22, type (FloatBuffer,int,float)FloatBuffer. setPosition uses it for index 0 and ignores
    * the returned buffer.
    */
   private static FloatBuffer putFloat(FloatBuffer buffer, int index, float value) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(22)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType9());
            linked = CallSiteCache.keep(22, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(22, (Object)null, error);
         }
      }

      try {
         return (FloatBuffer)((CallSite)linked.get()).getTarget().invokeExact(buffer, index, value);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 23, shared by putFloat, putFloat2 and putFloat3.
    */
   private static MethodHandle bootstrapHandle9() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(23)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(23, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(23, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(23, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType9() {
      return MethodType.methodType(FloatBuffer.class, new Class[]{FloatBuffer.class, Integer.TYPE, Float.TYPE});
   }

   /**
    * Cell 24; setPosition uses it for index 1, the y value.
    */
   private static FloatBuffer putFloat2(FloatBuffer buffer, int index, float value) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(24)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType9());
            linked = CallSiteCache.keep(24, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(24, (Object)null, error);
         }
      }

      try {
         return (FloatBuffer)((CallSite)linked.get()).getTarget().invokeExact(buffer, index, value);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 25; setPosition uses it for index 2, the z value.
    */
   private static FloatBuffer putFloat3(FloatBuffer buffer, int index, float value) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(25)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType9());
            linked = CallSiteCache.keep(25, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(25, (Object)null, error);
         }
      }

      try {
         return (FloatBuffer)((CallSite)linked.get()).getTarget().invokeExact(buffer, index, value);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 26, type (IntBuffer,int)int. Every AL call here passes index 0 to obtain the source ID;
    * this one serves setPosition.
    */
   private static int intAt(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(26)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(26, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(26, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 27, shared by the seventeen source-ID helpers intAt through intAt17.
    */
   private static MethodHandle bootstrapHandle10() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(27)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(27, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(27, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(27, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * (IntBuffer,int)int, the type every source-ID helper links with.
    */
   private static MethodType siteType10() {
      return MethodType.methodType(Integer.TYPE, new Class[]{IntBuffer.class, Integer.TYPE});
   }

   /**
    * Cell 28, type (FloatBuffer,int)float. onUpdate reads the x element of positionBuffer with it.
    */
   private static float floatAt(FloatBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(28)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle11(), MethodHandles.lookup(), "", siteType11());
            linked = CallSiteCache.keep(28, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(28, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 29, shared by floatAt, floatAt2 and floatAt3.
    */
   private static MethodHandle bootstrapHandle11() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(29)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(29, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(29, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(29, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType11() {
      return MethodType.methodType(Float.TYPE, new Class[]{FloatBuffer.class, Integer.TYPE});
   }

   /**
    * Cell 30; onUpdate reads the y element, index 1, of positionBuffer.
    */
   private static float floatAt2(FloatBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(30)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle11(), MethodHandles.lookup(), "", siteType11());
            linked = CallSiteCache.keep(30, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(30, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 31; onUpdate reads the z element, index 2, of positionBuffer.
    */
   private static float floatAt3(FloatBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(31)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle11(), MethodHandles.lookup(), "", siteType11());
            linked = CallSiteCache.keep(31, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(31, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 32, type (double)double. onUpdate passes it the sum of squared differences.
    */
   private static double sqrt(double value) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(32)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle12(), MethodHandles.lookup(), "", siteType12());
            linked = CallSiteCache.keep(32, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(32, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for sqrt, kept in cell 33.
    */
   private static MethodHandle bootstrapHandle12() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(33)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(33, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(33, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(33, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType12() {
      return MethodType.methodType(Double.TYPE, new Class[]{Double.TYPE});
   }

   /**
    * Cell 34; supplies the source ID for the AL_GAIN call in onUpdate.
    */
   private static int intAt2(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(34)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(34, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(34, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 35, type (float)float. Its result multiplies the AL gain, so a result of 0 silences the
    * source whatever the distance.
    */
   private static float fadeScale(float level) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(35)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle13(), MethodHandles.lookup(), "", siteType13());
            linked = CallSiteCache.keep(35, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(35, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(level);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for fadeScale, kept in cell 36.
    */
   private static MethodHandle bootstrapHandle13() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(36)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(36, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(36, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(36, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType13() {
      return MethodType.methodType(Float.TYPE, new Class[]{Float.TYPE});
   }

   /**
    * Cell 37, type ()boolean with no arguments. A false result stops updatePitch from touching AL.
    */
   private static boolean pitchEnabled() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(37)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle14(), MethodHandles.lookup(), "", siteType14());
            linked = CallSiteCache.keep(37, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(37, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 38, shared by pitchEnabled and pitchEnabled2.
    */
   private static MethodHandle bootstrapHandle14() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(38)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(38, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(38, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(38, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * An empty parameter array gives a target that takes no arguments and returns boolean.
    */
   private static MethodType siteType14() {
      return MethodType.methodType(Boolean.TYPE, new Class[0]);
   }

   /**
    * Cell 39; source ID for AL_PITCH in updatePitch.
    */
   private static int intAt3(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(39)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(39, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(39, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 40; source ID when setLooping turns looping on.
    */
   private static int intAt4(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(40)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(40, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(40, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 41; source ID when setLooping turns looping off.
    */
   private static int intAt5(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(41)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(41, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(41, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 42; source ID when setAttenuation sends distance for mode 1.
    */
   private static int intAt6(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(42)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(42, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(42, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 43; source ID when setAttenuation sends a factor of 0.
    */
   private static int intAt7(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(43)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(43, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(43, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 44; source ID when setDistance sends the new value in mode 1.
    */
   private static int intAt8(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(44)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(44, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(44, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 45; source ID when setDistance sends a factor of 0.
    */
   private static int intAt9(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(45)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(45, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(45, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 46, type (FloatBuffer,float[])FloatBuffer. setVelocity keeps the returned buffer as
    * velocityVector, so whatever the target returns is what AL is later given.
    */
   private static FloatBuffer putArray(FloatBuffer buffer, float[] values) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(46)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle15(), MethodHandles.lookup(), "", siteType15());
            linked = CallSiteCache.keep(46, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(46, (Object)null, error);
         }
      }

      try {
         return (FloatBuffer)((CallSite)linked.get()).getTarget().invokeExact(buffer, values);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 47, shared by putArray, putArray2 and putArray3.
    */
   private static MethodHandle bootstrapHandle15() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(47)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(47, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(47, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(47, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * (FloatBuffer,float[])FloatBuffer, shared by the three helpers that fill a new vector.
    */
   private static MethodType siteType15() {
      return MethodType.methodType(FloatBuffer.class, new Class[]{FloatBuffer.class, float[].class});
   }

   /**
    * Cell 48, type (FloatBuffer)Buffer. setVelocity discards the returned Buffer.
    */
   private static Buffer flip(FloatBuffer buffer) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(48)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle16(), MethodHandles.lookup(), "", siteType16());
            linked = CallSiteCache.keep(48, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(48, (Object)null, error);
         }
      }

      try {
         return (Buffer)((CallSite)linked.get()).getTarget().invokeExact(buffer);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 49, shared by flip, flip2 and flip3.
    */
   private static MethodHandle bootstrapHandle16() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(49)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(49, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(49, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(49, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The return type is Buffer, not FloatBuffer, and invokeExact requires the call site to declare
    * exactly this type.
    */
   private static MethodType siteType16() {
      return MethodType.methodType(Buffer.class, new Class[]{FloatBuffer.class});
   }

   /**
    * Cell 50; source ID for the AL_VELOCITY call in setVelocity.
    */
   private static int intAt10(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(50)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(50, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(50, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 51, linked like pitchEnabled. It gates only the pitch call inside play's new-channel
    * block.
    */
   private static boolean pitchEnabled2() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(51)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle14(), MethodHandles.lookup(), "", siteType14());
            linked = CallSiteCache.keep(51, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(51, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 52; source ID for the AL_PITCH call in play.
    */
   private static int intAt11(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(52)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(52, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(52, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 53; source ID for the AL_POSITION call in play.
    */
   private static int intAt12(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(53)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(53, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(53, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 54; source ID for the AL_VELOCITY call in play.
    */
   private static int intAt13(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(54)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(54, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(54, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 55; source ID when play sends distance as the rolloff factor.
    */
   private static int intAt14(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(55)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(55, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(55, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 56; source ID when play sends a rolloff factor of 0.
    */
   private static int intAt15(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(56)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(56, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(56, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 57; source ID when play enables AL looping for a looping static source.
    */
   private static int intAt16(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(57)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(57, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(57, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 58; source ID when play disables AL looping.
    */
   private static int intAt17(IntBuffer buffer, int index) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(58)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType10());
            linked = CallSiteCache.keep(58, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(58, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(buffer, index);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 59, type (SourceHandle,IntBuffer)boolean. play passes bufferIds and ignores the result.
    */
   private static boolean attachSourceBuffer(SourceHandle handle, IntBuffer buffers) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(59)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle17(), MethodHandles.lookup(), "", siteType17());
            linked = CallSiteCache.keep(59, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(59, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(handle, buffers);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for attachSourceBuffer, kept in cell 60.
    */
   private static MethodHandle bootstrapHandle17() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(60)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(60, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(60, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(60, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * (SourceHandle,IntBuffer)boolean; a mismatch with the target type fails linking in site.
    */
   private static MethodType siteType17() {
      return MethodType.methodType(Boolean.TYPE, new Class[]{SourceHandle.class, IntBuffer.class});
   }

   /**
    * Cell 61; play uses it to open the stream at currentFile.
    */
   private static URL resolveUrl2(ResourceUrl url) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(61)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType5());
            linked = CallSiteCache.keep(61, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(61, (Object)null, error);
         }
      }

      try {
         return (URL)((CallSite)linked.get()).getTarget().invokeExact(url);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 62; the mono test in play's format selection.
    */
   private static int getChannels3(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(62)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(62, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(62, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 63; play's mono 8-bit test.
    */
   private static int getSampleSizeInBits5(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(63)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(63, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(63, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 64; play's mono 16-bit test, where any other value reports and returns.
    */
   private static int getSampleSizeInBits6(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(64)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(64, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(64, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 65; play accepts exactly 2 here for non-mono formats.
    */
   private static int getChannels4(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(65)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(65, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(65, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 66; play's stereo 8-bit test.
    */
   private static int getSampleSizeInBits7(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(66)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(66, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(66, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 67; play's stereo 16-bit test.
    */
   private static int getSampleSizeInBits8(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(67)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6());
            linked = CallSiteCache.keep(67, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(67, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 68, linked like setAlFormat; play uses it for a fresh streaming start.
    */
   private static void setAlFormat2(SourceHandle handle, int alFormat, int sampleRate) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(68)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType7());
            linked = CallSiteCache.keep(68, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(68, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(handle, alFormat, sampleRate);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 69, linked like getSampleRate; play truncates its result to int.
    */
   private static float getSampleRate2(AudioFormat format) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(69)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType8());
            linked = CallSiteCache.keep(69, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(69, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(format);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 70, type (AudioDevice)void. play calls it with the current channel whenever playback is
    * not already running.
    */
   private static void resetChannel(AudioDevice device) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(70)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle18(), MethodHandles.lookup(), "", siteType18());
            linked = CallSiteCache.keep(70, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(70, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(device);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for resetChannel, kept in cell 71.
    */
   private static MethodHandle bootstrapHandle18() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(71)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(71, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(71, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(71, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType18() {
      return MethodType.methodType(Void.TYPE, new Class[]{AudioDevice.class});
   }

   /**
    * Cell 72; loadStream uses it to open the stream at currentFile.
    */
   private static URL resolveUrl3(ResourceUrl url) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(72)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType5());
            linked = CallSiteCache.keep(72, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(72, (Object)null, error);
         }
      }

      try {
         return (URL)((CallSite)linked.get()).getTarget().invokeExact(url);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 73, type ()int. Its result bounds loadStream's read loop, and zero or a negative value
    * gives an empty list.
    */
   private static int getBufferCount() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(73)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle19(), MethodHandles.lookup(), "", siteType19());
            linked = CallSiteCache.keep(73, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(73, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for getBufferCount, kept in cell 74.
    */
   private static MethodHandle bootstrapHandle19() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(74)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(74, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(74, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(74, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType19() {
      return MethodType.methodType(Integer.TYPE, new Class[0]);
   }

   /**
    * Cell 75, type (LinkedList,Object)boolean. loadStream passes each chunk's data and ignores the
    * result.
    */
   private static boolean listAdd(LinkedList list, Object element) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(75)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle20(), MethodHandles.lookup(), "", siteType20());
            linked = CallSiteCache.keep(75, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(75, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(list, element);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for listAdd, kept in cell 76.
    */
   private static MethodHandle bootstrapHandle20() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(76)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(76, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(76, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(76, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType20() {
      return MethodType.methodType(Boolean.TYPE, new Class[]{LinkedList.class, Object.class});
   }

   /**
    * Cell 77, type (AudioDevice,LinkedList)boolean. loadStream hands the collected data to the
    * channel with it and ignores the result.
    */
   private static boolean accepts(AudioDevice device, LinkedList buffers) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(77)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle21(), MethodHandles.lookup(), "", siteType21());
            linked = CallSiteCache.keep(77, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(77, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(device, buffers);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for accepts, kept in cell 78.
    */
   private static MethodHandle bootstrapHandle21() {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(78)) == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpatialAudioSource.class, "", bootstrapType());
            linked = CallSiteCache.keep(78, handle, (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCache.keep(78, (MethodHandle)null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(78, (MethodHandle)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType21() {
      return MethodType.methodType(Boolean.TYPE, new Class[]{AudioDevice.class, LinkedList.class});
   }

   /**
    * Cell 79; initVectors fills the new position buffer with it.
    */
   private static FloatBuffer putArray2(FloatBuffer buffer, float[] values) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(79)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle15(), MethodHandles.lookup(), "", siteType15());
            linked = CallSiteCache.keep(79, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(79, (Object)null, error);
         }
      }

      try {
         return (FloatBuffer)((CallSite)linked.get()).getTarget().invokeExact(buffer, values);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 80; initVectors fills the new velocity buffer with it.
    */
   private static FloatBuffer putArray3(FloatBuffer buffer, float[] values) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(80)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle15(), MethodHandles.lookup(), "", siteType15());
            linked = CallSiteCache.keep(80, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(80, (Object)null, error);
         }
      }

      try {
         return (FloatBuffer)((CallSite)linked.get()).getTarget().invokeExact(buffer, values);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 81; initVectors flips the position buffer after filling it.
    */
   private static Buffer flip2(FloatBuffer buffer) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(81)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle16(), MethodHandles.lookup(), "", siteType16());
            linked = CallSiteCache.keep(81, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(81, (Object)null, error);
         }
      }

      try {
         return (Buffer)((CallSite)linked.get()).getTarget().invokeExact(buffer);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 82, the last cell; initVectors flips the velocity buffer.
    */
   private static Buffer flip3(FloatBuffer buffer) {
      CallSiteCache linked;
      if ((linked = CallSiteCache.cells.get(82)) == null) {
         try {
            Object linkedSite = CallSiteCache.site(bootstrapHandle16(), MethodHandles.lookup(), "", siteType16());
            linked = CallSiteCache.keep(82, linkedSite, (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteCache.keep(82, (Object)null, error);
         }
      }

      try {
         return (Buffer)((CallSite)linked.get()).getTarget().invokeExact(buffer);
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   // Bootstrap call sites, filled lazily by the bootstrap methods
   private static transient volatile Object[] callSites5;

   // Lazily linked call sites and bootstrap handles, one cell each
   private static final class CallSiteCache {
      /**
       * 83 cells, indices 0 through 82, one for each call site or bootstrap handle above. Once a
       * cell is set it is never cleared.
       */
      static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray(83);
      /**
       * The linked CallSite or MethodHandle, or null when linking failed.
       */
      final Object value;
      /**
       * The failure recorded when linking threw, or null after a success.
       */
      final LinkageError error;

      /**
       * Holds one linking outcome, a value or a stored error.
       */
      CallSiteCache(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet lets only the first entry into an empty cell. A thread that loses the race
       * gets the winner's entry back, so every caller of a cell uses the same CallSite or the same
       * error.
       */
      static CallSiteCache keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteCache(value, error));
         return (CallSiteCache)cells.get(cell);
      }

      /**
       * Rethrows the stored LinkageError on every call, so a failed link fails the same way each
       * time and is never retried.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Runs a bootstrap handle with the lookup, name and type arguments, then checks what it
       * made. arguments[2] is the call-site MethodType, so a result that is not a CallSite, or
       * whose target type differs, is rejected and ends up wrapped in a BootstrapMethodError.
       * Errors pass through unchanged; every other Throwable is wrapped.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         Object made = bootstrap;

         try {
            made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }

            if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }

         return made;
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         Object made = bootstrap;

         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }

            made = MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }

         return made;
      }

      /**
       * Turns a reflective failure into a LinkageError. A cause that is already a LinkageError is
       * returned as is. Otherwise the error type follows the exception type, with
       * IncompatibleClassChangeError for types not matched below, such as ClassNotFoundException.
       * Example: a NoSuchMethodException with no cause becomes a NoSuchMethodError with the same
       * message, whose cause is that exception.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            Object error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            ((LinkageError)error).initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return (LinkageError)error;
         }
      }

      /**
       * Throws its argument unchanged. The cast to T is unchecked and erased, so checked
       * exceptions escape without being declared by the calling helpers. The RuntimeException
       * return type lets callers write throw pass(thrown), which ends the path for Java's
       * definite-assignment and return rules; the method never returns normally.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
