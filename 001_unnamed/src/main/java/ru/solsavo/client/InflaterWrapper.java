package ru.solsavo.client;

import java.util.zip.Inflater;

// Hands every compressed input chunk to the stream before inflating it.
public class InflaterWrapper extends Inflater {
   ClassPathStream stream;

   public InflaterWrapper(ClassPathStream stream) {
      super(false);
      this.stream = stream;
   }

   @Override
   public void setInput(byte[] buffer, int offset, int length) {
      this.stream.observeInput(buffer, offset, length);
      super.setInput(buffer, offset, length);
   }
}
