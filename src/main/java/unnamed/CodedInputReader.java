/*
 * Decodes protobuf wire-format values from a region of a byte array, tracking a read position and
 * an end index that a pushed limit can pull in. Length-prefixed readers first get a varint size
 * from readRawVarint32, check it against the bytes left before bufferSize, then advance bufferPos
 * past the payload. pushLimit and recomputeBufferSizeAfterLimit shrink bufferSize so that no read,
 * down to readRawByte, passes the limit.
 */
package unnamed;

import com.google.android.gms.internal.zzfdp;
import com.google.android.gms.internal.zzffe;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads protobuf-encoded input from a byte array.
 */
public final class CodedInputReader extends CodedInput {
   public final byte[] buffer;
   /**
    * Exclusive end index for reads. recomputeBufferSizeAfterLimit pulls it in to the current
    * limit, so every bounds check against it also enforces the limit.
    */
   public int bufferSize;
   public int bufferPos;
   public int bufferStart;
   /**
    * Number of bytes the last recompute cut off bufferSize; the next recompute adds them back
    * before cutting again.
    */
   public int bufferSizeAfterLimit;
   /**
    * Offset from bufferStart; Integer.MAX_VALUE means no limit is in force.
    */
   public int currentLimit;

   public CodedInputReader(byte[] buffer, int start, int len, boolean originalBufferIsImmutable) {
      super((ConstructorMarker) null);
      this.currentLimit = Integer.MAX_VALUE;
      this.buffer = buffer;
      this.bufferSize = start + len;
      this.bufferPos = start;
      this.bufferStart = this.bufferPos;
   }

   public CodedInputReader(byte[] buffer, int start, int len, boolean originalBufferIsImmutable, ConstructorMarker marker) {
      this(buffer, start, len, originalBufferIsImmutable);
   }

   /**
    * Sets a limit byteLimit bytes past the current position and returns the previous limit.
    * Example: with bufferStart 0 and bufferPos 10, pushLimit(5) gives 15. A negative argument
    * throws zzcvt, and a limit past the existing one throws zzcvs, so limits only nest inward.
    */
   public final int pushLimit(int byteLimit) throws zzffe {
      if (byteLimit < 0) {
         throw zzffe.zzcvt();
      } else {
         byteLimit += this.getBytesUntilLimit();
         int oldLimit = this.currentLimit;
         if (byteLimit > oldLimit) {
            throw zzffe.zzcvs();
         } else {
            this.currentLimit = byteLimit;
            this.recomputeBufferSizeAfterLimit();
            return oldLimit;
         }
      }
   }

   @Override
   public final String readString() throws IOException {
      int size = this.readRawVarint32();
      String result;
      // The size must fit before bufferSize, which already respects any pushed limit. A negative
      // size throws zzcvt and an oversized one throws zzcvs.
      if (size > 0 && size <= this.bufferSize - this.bufferPos) {
         result = new String(this.buffer, this.bufferPos, size, ByteUtils.UTF_8);
         this.bufferPos += size;
         return result;
      } else if (size == 0) {
         return "";
      } else if (size < 0) {
         throw zzffe.zzcvt();
      } else {
         throw zzffe.zzcvs();
      }
   }

   @Override
   public final String readStringRequireUtf8() throws IOException {
      int size = this.readRawVarint32();
      String result;
      if (size > 0 && size <= this.bufferSize - this.bufferPos) {
         // The third argument is an end index, not a length. Invalid UTF-8 throws zzcwa here
         // rather than being decoded as in readString.
         if (Utf8Validator.isValidUtf8(this.buffer, this.bufferPos, this.bufferPos + size)) {
            result = new String(this.buffer, this.bufferPos, size, ByteUtils.UTF_8);
            this.bufferPos += size;
            return result;
         } else {
            throw zzffe.zzcwa();
         }
      } else if (size == 0) {
         return "";
      } else if (size <= 0) {
         throw zzffe.zzcvt();
      } else {
         throw zzffe.zzcvs();
      }
   }

   /**
    * Read a {@code bytes} field value from the stream.
    */
   @Override
   public final zzfdp readBytes() throws IOException {
      int size = this.readRawVarint32();
      zzfdp result;
      if (size > 0 && size <= this.bufferSize - this.bufferPos) {
         result = zzfdp.zze(this.buffer, this.bufferPos, size);
         this.bufferPos += size;
         return result;
      } else if (size == 0) {
         return zzfdp.zzpaz;
      } else {
         byte[] copy;
         if (size > 0 && size <= this.bufferSize - this.bufferPos) {
            int originalBufferPos = this.bufferPos;
            this.bufferPos += size;
            copy = Arrays.copyOfRange(this.buffer, originalBufferPos, this.bufferPos);
            return zzfdp.zzaz(copy);
         } else if (size > 0) {
            throw zzffe.zzcvs();
         } else if (size != 0) {
            throw zzffe.zzcvt();
         } else {
            copy = ByteUtils.EMPTY_BYTES;
            return zzfdp.zzaz(copy);
         }
      }
   }

   public final int readRawVarint32() throws IOException {
      int pos = this.bufferPos;
      int limit = this.bufferSize;
      if (limit != pos) {
         byte[] buffer = this.buffer;
         int nextPos = pos + 1;
         byte first = buffer[pos];
         if (first >= 0) {
            this.bufferPos = nextPos;
            return first;
         }

         // Fast path: enough bytes remain for a full varint.
         if (limit - nextPos >= 9) {
            int readPos = nextPos + 1;
            // Bytes are signed, so each continuation byte shifts in sign bits that cancel the
            // earlier ones, and the running value's sign flips at the last byte. The XOR constant
            // then strips the leftover high bits. Example: bytes 0x96 0x01 give x = 0xFFFFFF16,
            // which is negative, and 0xFFFFFF16 ^ 0xffffff80 = 150.
            int x = first ^ buffer[nextPos] << 7;
            int result;
            if (x < 0) {
               result = x ^ 0xffffff80;
            } else {
               int tempPos = readPos + 1;
               x ^= buffer[readPos] << 14;
               if (x >= 0) {
                  result = x ^ 0x3f80;
                  readPos = tempPos;
               } else {
                  readPos = tempPos + 1;
                  x ^= buffer[tempPos] << 21;
                  if (x < 0) {
                     result = x ^ 0xffe03f80;
                  } else {
                     tempPos = readPos + 1;
                     byte y = buffer[readPos];
                     result = x ^ y << 28 ^ 0xfe03f80;
                     // After the fifth byte only the low 32 bits are kept, and up to five more
                     // continuation bytes are skipped, as in a ten-byte negative int32. If the
                     // tenth byte still has its high bit set, the slow reader rereads from
                     // bufferPos and throws zzcvu.
                     if (y < 0) {
                        readPos = tempPos + 1;
                        if (buffer[tempPos] < 0) {
                           tempPos = readPos + 1;
                           if (buffer[readPos] < 0) {
                              readPos = tempPos + 1;
                              if (buffer[tempPos] < 0) {
                                 tempPos = readPos + 1;
                                 if (buffer[readPos] < 0) {
                                    readPos = tempPos + 1;
                                    if (buffer[tempPos] < 0) {
                                       return (int) this.readRawVarint64();
                                    }
                                 } else {
                                    readPos = tempPos;
                                 }
                              }
                           } else {
                              readPos = tempPos;
                           }
                        }
                     } else {
                        readPos = tempPos;
                     }
                  }
               }
            }

            this.bufferPos = readPos;
            return result;
         }
      }

      // Reached when fewer than ten bytes are left or none at all. Decoding then goes byte by
      // byte, running out throws zzcvs, and the cast keeps the low 32 bits.
      return (int) this.readRawVarint64();
   }

   public final long readRawVarint64() throws IOException {
      long result = 0L;

      // Ten iterations cover shifts 0 to 63, so a tenth byte that still has its high bit set
      // throws zzcvu.
      for (int shift = 0; shift < 64; shift += 7) {
         byte b = this.readRawByte();
         result |= (long) (b & 127) << shift;
         if ((b & 128) == 0) {
            return result;
         }
      }

      throw zzffe.zzcvu();
   }

   public final int getBytesUntilLimit() {
      // Returns the bytes consumed since bufferStart, which pushLimit turns into a limit measured
      // from bufferStart.
      return this.bufferPos - this.bufferStart;
   }

   public final void recomputeBufferSizeAfterLimit() {
      // Undoes the previous trim first, then trims again against the new limit. Example:
      // bufferStart 0, bufferSize 100 and currentLimit 15 leave bufferSize 15 and
      // bufferSizeAfterLimit 85.
      this.bufferSize += this.bufferSizeAfterLimit;
      int bufferEnd = this.bufferSize;
      int bufferEndAfterLimit = bufferEnd - this.bufferStart;
      if (bufferEndAfterLimit > this.currentLimit) {
         this.bufferSizeAfterLimit = bufferEndAfterLimit - this.currentLimit;
         this.bufferSize = bufferEnd - this.bufferSizeAfterLimit;
      } else {
         this.bufferSizeAfterLimit = 0;
      }
   }

   public final byte readRawByte() throws IOException {
      int pos = this.bufferPos;
      if (pos == this.bufferSize) {
         throw zzffe.zzcvs();
      } else {
         byte[] buffer = this.buffer;
         this.bufferPos = pos + 1;
         return buffer[pos];
      }
   }
}
