/*
 * Reads and writes int values in the most recently added record of an MIDP record store. open
 * picks a mode and must succeed first. After that, readInt reads from the loaded record, or
 * writeInt appends to an in-memory buffer. close saves the buffer back and closes the store, and
 * it is the only step that persists what was written.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStoreHelper {
   private RecordStore store;
   private ByteArrayOutputStream buffer;
   private DataOutputStream output;
   private DataInputStream input;
   /**
    * Bytes read or written so far, four per int.
    */
   private int offset;
   private int mode;

   public final boolean open(String name, int mode) {
      try {
         this.mode = mode;
         // Modes 1, 2 and 3 create the store if it is missing, while mode 0 opens an existing one
         // only. Modes 0 and 2 read; modes 1, 2 and 3 write.
         this.store = RecordStore.openRecordStore(name, this.mode == 1 || this.mode == 2 || this.mode == 3);
         if(this.mode == 0 || this.mode == 2) {
            // getNextRecordID() - 1 is taken as the newest record's ID. In an empty store no
            // record has that ID, so getRecord throws and open returns false.
            this.input = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(this.store.getNextRecordID() - 1)));
         }

         if(this.mode == 3 || this.mode == 2 || this.mode == 1) {
            this.buffer = new ByteArrayOutputStream();
            this.output = new DataOutputStream(this.buffer);
         }

         this.offset = 0;
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         // A store that opened but could not be read is closed again.
         if(this.store != null) {
            try {
               this.store.closeRecordStore();
            } catch (RecordStoreException e2) {
            }
         }
         return false;
      }
   }

   public final void writeInt(int value) {
      try {
         this.output.writeInt(value);
         this.offset += 4;
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   public final int readInt() {
      try {
         this.offset += 4;
         return this.input.readInt();
      } catch (IOException e) {
         e.printStackTrace();
         // -1 is also returned past the end of the record, because DataInputStream.readInt then
         // throws EOFException.
         return -1;
      }
   }

   public final void close() {
      if(this.mode == 3 || this.mode == 2 || this.mode == 1) {
         try {
            this.output.flush();
            // The first save adds a record. Later saves overwrite the newest record, replacing its
            // whole contents with this buffer.
            if(this.store.getNumRecords() == 0) {
               this.store.addRecord(this.buffer.toByteArray(), 0, this.buffer.size());
            } else {
               this.store.setRecord(this.store.getNextRecordID() - 1, this.buffer.toByteArray(), 0, this.buffer.size());
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      try {
         this.store.closeRecordStore();
      } catch (RecordStoreNotOpenException e) {
         e.printStackTrace();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }
   }
}
