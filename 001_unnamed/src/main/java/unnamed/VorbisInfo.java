/*
 * Parses the identification (0x01), comment (0x03) and setup (0x05) header packets of a Vorbis
 * stream into this object's stream fields and backend tables, and into a ChannelState's vendor and
 * comment arrays. parseHeader reads the type byte and the signature, then branches on the type;
 * its checks on sampleRate and cs.vendor force the order identification, comment, setup. Each bit
 * read and backend call goes through a static helper that links a call site on first use, stores
 * the site or its LinkageError in a shared CallSiteLinker cell, and invokes the site on later
 * calls. clear walks the tables using their counts and stored type indices.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class VorbisInfo
{
	/**
	 * Stream version from the identification header; parseHeader accepts that packet only when
	 * this reads 0.
	 */
	private int version;
	/**
	 * Channel count from an 8-bit field, so at most 255; the identification checks require it to
	 * be above 0.
	 */
	public int channels;
	/**
	 * Also marks that an identification header was taken: 0 admits one, while a non-zero value
	 * refuses another and is required before comment and setup packets. clear does not reset it.
	 */
	public int sampleRate;
	/**
	 * The three bitrates are stored as read from 32-bit fields, with no range check, and are only
	 * reported by toString.
	 */
	private int bitrateMaximum;
	private int bitrateNominal;
	private int bitrateMinimum;
	/**
	 * Each entry is 1 shifted left by a 4-bit exponent, so 1 to 32768; an accepted identification
	 * header leaves blockSizes[0] at least 8 and blockSizes[1] no smaller than blockSizes[0].
	 */
	int[] blockSizes = new int[2]; // power 2
	/**
	 * Each count below is the number of live entries in its parallel arrays and is the bound that
	 * clear loops to, so it must never exceed the entries whose type index has been stored and
	 * checked.
	 */
	int modeCount;
	/**
	 * Also the exclusive upper bound for the mapping index of every mode.
	 */
	private int floorCount;
	int residueCount;
	int mappingCount;
	int psyCount;
	/**
	 * Stored field plus one, so 1 to 256 codebooks.
	 */
	int codebookCount;
	/**
	 * The table arrays stay null until a setup header is parsed; an existing array is kept when
	 * its length already equals the new count.
	 */
	Mode[] modes = null;
	/**
	 * Parallel to floors; each value indexes Floor.registry and only 0 is accepted.
	 */
	int[] floorTypes = null;
	/**
	 * Results of createFloor, index-aligned with floorTypes; a null result fails the setup header.
	 */
	Object[] floors = null;
	/**
	 * Parallel to residues; each value indexes PreProcessor.registry and only 0 is accepted.
	 */
	int[] residueTypes = null;
	Object[] residues = null;
	/**
	 * Parallel to mappings; each value indexes Mapping.registry and must be 0 or 1.
	 */
	int[] mappingTypes = null;
	Object[] mappings = null;
	/**
	 * Parallel to psys; each value indexes PostProcessor.registry and must be 0, 1 or 2.
	 */
	int[] psyTypes = null;
	Object[] psys = null;
	/**
	 * One Codebook per declared book, each filled by readCodebook during the setup header.
	 */
	Codebook[] codebooks = null;

	/**
	 * Releases the setup-header tables. Modes and codebooks are released by nulling their slots.
	 * Floors, residues, mappings and psys are released by passing the registry entry of each
	 * stored type to the matching clear helper, then dropping the object arrays. The type arrays,
	 * the counts and the identification fields are left as they are. With every count 0, each loop
	 * is skipped and only references are nulled.
	 */
	public final void clear()
	{
		int i;
		for (i = 0; i < modeCount; i++)
		{
			modes[i] = null;
		}
		modes = null;

		for (i = 0; i < floorCount; i++)
		{
			// The argument is the registry entry selected by the stored type, not floors[i], so
			// floorTypes must hold checked indices for every i below floorCount.
			clearFloor(Floor.registry[floorTypes[i]]);
		}
		floors = null;

		for (i = 0; i < residueCount; i++)
		{
			// Residue entries are cleared the same way, through PreProcessor.registry indexed by
			// residueTypes.
			clearResidue(PreProcessor.registry[residueTypes[i]]);
		}
		residues = null;

		for (i = 0; i < mappingCount; i++)
		{
			clearMapping(Mapping.registry[mappingTypes[i]]);
		}
		mappings = null;

		for (i = 0; i < psyCount; i++)
		{
			clearPsy(PostProcessor.registry[psyTypes[i]]);
		}
		psys = null;

		for (i = 0; i < codebookCount; i++)
		{
			// Slots can be null when a codebook read failed before the loop reached them in a
			// freshly allocated array.
			if (codebooks[i] != null)
			{
				codebooks[i] = null;
			}
		}
		codebooks = null;
	}

	/**
	 * Reads one header packet from opb and returns 0 when it parsed and passed its checks, -1
	 * otherwise, including for a null buffer and an unrecognised type byte. Identification fills
	 * the scalar fields, comment fills cs, and setup fills the tables. A failed setup clears the
	 * tables; a failed comment header passes cs to one of the comment clear helpers.
	 */
	public final int parseHeader(ChannelState cs, AudioBuffer opb)
	{
		// A new reader per call, so no read position carries over between packets.
		BitReader br = new BitReader();
		if (opb != null)
		{
			// The reader gets the buffer's samples array, with frameCount and channels in
			// setSource's two int slots; frameCount is also the ceiling applied to every declared
			// length below.
			setSource(br, opb.samples, opb.frameCount, opb.channels);

			byte[] buffer = new byte[6];
			// The 8-bit packet type, acted on only after the six-byte signature check below has
			// passed.
			int packtype = peekBits(br, 8);
			readBytes(br, buffer, 6);
			// every header packet carries the "vorbis" signature
			if (buffer[0] != 0x76 || buffer[1] != 0x6F || buffer[2] != 0x72 || buffer[3] != 0x62 || buffer[4] != 0x69 || buffer[5] != 0x73)
			{
				return -1;
			}
			// Cases 0x01, 0x03 and 0x05 return from inside the switch. A comment header with a bad
			// framing bit, and any other type byte, leave the switch and reach the final -1.
			switch (packtype)
			{
				case 0x01:
					// A buffer reporting zero bitsPerSample is refused before any field is read.
					if (opb.bitsPerSample == 0)
					{
						return -1;
					}
					// A non-zero sampleRate means an identification header was already accepted,
					// so another one is refused.
					if (sampleRate != 0)
					{
						return -1;
					}

					// initial header

					// read vorbis version
					if ((version = readVersion(br, 32)) != 0)
					{
						return -1;
					}

					// read the number of channels
					channels = readChannels(br, 8);

					// read the samplerate
					sampleRate = readSampleRate(br, 32);

					// read the bitrate data
					bitrateMaximum = readBitrateMaximum(br, 32);
					bitrateNominal = readBitrateNominal(br, 32);
					bitrateMinimum = readBitrateMinimum(br, 32);

					// read block size
					blockSizes[0] = 1 << readBlocksize0(br, 4);
					// Example: exponents 8 and 11 give 256 and 2048 and pass; exponent 2 gives 4,
					// which is below the minimum of 8, so the packet is rejected.
					blockSizes[1] = 1 << readBlocksize1(br, 4);

					// require positive values, valid block sizes and the framing bit
					if (sampleRate > 0 && channels > 0 && blockSizes[0] >= 8 && blockSizes[1] >= blockSizes[0] && readFramingFlag(br, 1) == 1)
					{
						// Because && short-circuits, the framing flag is read only when all the
						// value checks before it hold.
						return 0;
					}
					// The fields just read stay set after this failure; if sampleRate among them
					// is non-zero, any later identification packet fails the check above.
					clear();
					return -1;
				case 0x03:
					// A comment header is accepted only once an identification header has set
					// sampleRate.
					if (sampleRate == 0)
					{
						return -1;
					}

					// comment header

					// read the vendor string length
					int length;
					// A 32-bit length that comes back negative, or one above frameCount, is
					// refused before anything is allocated, so a corrupt length cannot size an
					// array beyond frameCount plus one bytes.
					if ((length = readVendorLength(br, 32)) < 0 || length > opb.frameCount)
					{
						clearComments(cs);
						return -1;
					}
					// One byte longer than the string. readVendor is asked for only length bytes,
					// so the last byte keeps Java's zero fill. Example: length 13 gives a 14-byte
					// array ending in 0.
					cs.vendor = new byte[length + 1];
					readVendor(br, cs.vendor, length);

					// read the number of comments
					cs.commentCount = readCommentCount(br, 32);
					// The bound frameCount / 4 allows one 4-byte length field per comment; for
					// example, frameCount 100 allows at most 25 comments.
					if (cs.commentCount < 0 || cs.commentCount > opb.frameCount / 4)
					{
						clearCommentCount(cs);
						return -1;
					}

					// read each comment length and comment
					cs.comments = new byte[cs.commentCount + 1][];
					cs.commentLengths = new int[cs.commentCount + 1];
					int j;
					for (j = 0; j < cs.commentCount; j++)
					{
						// Each comment length gets the same bounds as the vendor length, checked
						// before its array is allocated.
						if ((length = readCommentLength(br, 32)) < 0 || length > opb.frameCount)
						{
							clearCommentLength(cs);
							return -1;
						}
						// commentLengths[j] keeps the exact length, while comments[j] is one byte
						// longer, with its last byte 0 as for the vendor string.
						cs.commentLengths[j] = length;
						cs.comments[j] = new byte[length + 1];
						readComment(br, cs.comments[j], length);
					}

					// read the framing bit
					if (readFramingBit(br, 1) == 1)
					{
						return 0;
					}
					// A framing bit other than 1 hands cs to clearCommentFraming and breaks out of
					// the switch, so the method returns -1.
					clearCommentFraming(cs);
					break;
				case 0x05:
					// The setup header needs both earlier packets: sampleRate from the
					// identification header and cs.vendor from the comment header.
					if (sampleRate == 0 || cs.vendor == null)
					{
						return -1;
					}

					// setup header

					// read the codebooks; the stored count is one less than the number of books
					codebookCount = readCodebookCount(br, 8) + 1;
					// A reused array has every slot replaced by the loop below, so no codebook
					// from an earlier setup packet survives a complete pass.
					if (codebooks == null || codebooks.length != codebookCount)
					{
						codebooks = new Codebook[codebookCount];
					}
					for (j = 0; j < codebookCount; j++)
					{
						codebooks[j] = new Codebook();
						// Any non-zero result from readCodebook fails the header and clears every
						// table, including books already read in this loop.
						if (readCodebook(codebooks[j], br) != 0)
						{
							clear();
							return -1;
						}
					}

					// read the residue backends
					residueCount = readResidueCount(br, 6) + 1;
					if (residueTypes == null || residueTypes.length != residueCount)
					{
						residueTypes = new int[residueCount];
					}
					if (residues == null || residues.length != residueCount)
					{
						residues = new Object[residueCount];
					}
					for (j = 0; j < residueCount; j++)
					{
						// read the residue type
						residueTypes[j] = readResidueType(br, 16);
						// Only type 0 passes. residueCount is cut to j first so that clear walks
						// only entries whose types were checked and never indexes
						// PreProcessor.registry with the rejected value.
						if (residueTypes[j] < 0 || residueTypes[j] > 0)
						{
							residueCount = j;
							clear();
							return -1;
						}

						// check for failure
						residues[j] = createResidue(PreProcessor.registry[residueTypes[j]]);
						// A null result counts as a failed backend setup and clears everything
						// read so far.
						if (residues[j] == null)
						{
							clear();
							return -1;
						}
					}

					// read the mapping backends
					mappingCount = readMappingCount(br, 6) + 1;
					if (mappingTypes == null || mappingTypes.length != mappingCount)
					{
						mappingTypes = new int[mappingCount];
					}
					if (mappings == null || mappings.length != mappingCount)
					{
						mappings = new Object[mappingCount];
					}
					for (j = 0; j < mappingCount; j++)
					{
						// read the mapping type
						mappingTypes[j] = readMappingType(br, 16);
						// Types 0 and 1 pass; for example, a stored 2 cuts mappingCount to j and
						// fails the header.
						if (mappingTypes[j] < 0 || mappingTypes[j] >= 2)
						{
							mappingCount = j;
							clear();
							return -1;
						}

						// check for failure
						mappings[j] = createMapping(Mapping.registry[mappingTypes[j]], this, br);
						if (mappings[j] == null)
						{
							clear();
							return -1;
						}
					}

					// read the psycho backends
					psyCount = readPsyCount(br, 6) + 1;
					if (psyTypes == null || psyTypes.length != psyCount)
					{
						psyTypes = new int[psyCount];
					}
					if (psys == null || psys.length != psyCount)
					{
						psys = new Object[psyCount];
					}
					for (j = 0; j < psyCount; j++)
					{
						// read the psycho type
						psyTypes[j] = readPsyType(br, 16);
						// Types 0, 1 and 2 pass; a 3 cuts psyCount to j so that clear sees only
						// checked types.
						if (psyTypes[j] < 0 || psyTypes[j] >= 3)
						{
							psyCount = j;
							clear();
							return -1;
						}

						// check for failure
						psys[j] = createPsy(PostProcessor.registry[psyTypes[j]], this, br);
						if (psys[j] == null)
						{
							clear();
							return -1;
						}
					}

					// read the floor backends
					floorCount = readFloorCount(br, 6) + 1;
					if (floorTypes == null || floorTypes.length != floorCount)
					{
						floorTypes = new int[floorCount];
					}
					if (floors == null || floors.length != floorCount)
					{
						floors = new Object[floorCount];
					}
					for (j = 0; j < floorCount; j++)
					{
						// read the floor type
						floorTypes[j] = readFloorType(br, 16);
						// Only floor type 0 passes, the same rule as for residues.
						if (floorTypes[j] < 0 || floorTypes[j] > 0)
						{
							floorCount = j;
							clear();
							return -1;
						}

						// check for failure
						floors[j] = createFloor(Floor.registry[floorTypes[j]], this, br);
						if (floors[j] == null)
						{
							clear();
							return -1;
						}
					}

					// read the mode setups
					modeCount = readModeCount(br, 6) + 1;
					if (modes == null || modes.length != modeCount)
					{
						modes = new Mode[modeCount];
					}
					for (j = 0; j < modeCount; j++)
					{
						// A fresh Mode per slot, even when the array is reused, so no field
						// carries over from an earlier setup packet.
						modes[j] = new Mode();
						// Field widths in read order: 1-bit block flag, 16-bit window type, 16-bit
						// transform type, 8-bit mapping index.
						modes[j].blockFlag = readModeBlockFlag(br, 1);
						modes[j].windowType = readModeWindowType(br, 16);
						modes[j].transformType = readModeTransformType(br, 16);
						// The check below needs window and transform types no greater than 0 and a
						// mapping index below floorCount; for example, with floorCount 2, a
						// mapping index of 2 fails and clears every table.
						modes[j].mapping = readModeMapping(br, 8);

						// verify all values
						if (modes[j].windowType > 0 || modes[j].transformType > 0 || modes[j].mapping >= floorCount)
						{
							clear();
							return -1;
						}
					}

					// check the framing bit
					if (readEndFramingBit(br, 1) != 1)
					{
						// A missing end framing bit discards the whole setup, even though every
						// table passed its checks.
						clear();
						return -1;
					}
					// On success, all six tables and their counts stay populated.
					return 0;
				// Any other type byte, such as 0x02, falls through to -1.
				default:
					break;
			}
		}
		// Also reached when opb is null, before any read.
		return -1;
	}

	/**
	 * Renders the stream parameters. Evaluation runs from the innermost call outward: the builder
	 * is seeded with a decoded string, then version, channels, sampleRate, bitrateMaximum,
	 * bitrateNominal and bitrateMinimum are appended, each after another decoded string.
	 * buildString then turns the builder into the result. Values go in as boxed Objects and
	 * strings through the String helpers, each helper with its own linked call site.
	 */
	@Override
	public final String toString()
	{
		return buildString(appendObject(appendString(appendObject2(appendString2(appendObject3(appendString3(appendObject4(appendString4(appendObject5(appendString5(appendObject6(new StringBuilder(StringDecoderC.decode("")),
				new Integer(version)), StringDecoderC.decode("")),
				new Integer(channels)), StringDecoderC.decode("")), new Integer(sampleRate)),
				StringDecoderC.decode("")), new Integer(bitrateMaximum)),
				StringDecoderC.decode("")), new Integer(bitrateNominal)), StringDecoderC.decode("")), new Integer(bitrateMinimum)));
	}

	// Bootstrap methods: each binds a virtual method, named by decoded strings, into a cached constant call site.
	private static Object bindCallSite5(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		// The array is created by whichever bindCallSite method runs first; its 16 slots match the
		// slot numbers 0 to 15, one per method.
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		// The slot is checked and filled without locking, so racing first calls can each build a
		// site, and the later store replaces the earlier one.
		if (callSites[5] == null)
		{
			// dropParameterTypes(0, 1) removes the receiver from the requested type because
			// findVirtual adds it back; asType then adapts the found handle to the full requested
			// type. Example: a requested (StringBuilder, Object)StringBuilder is looked up as
			// (Object)StringBuilder on the named class.
			callSites[5] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		// Once the slot is set, every call returns that same ConstantCallSite, whose target cannot
		// change.
		return callSites[5];
	}

	/**
	 * Slot 9 version of the same pattern, with class and method names from StringDecoderA.
	 */
	private static Object bindCallSite9(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[9] == null)
		{
			callSites[9] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[9];
	}

	/**
	 * Slot 10, with names from StringTable, as for slots 4 and 5.
	 */
	private static Object bindCallSite10(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[10] == null)
		{
			// If Class.forName or findVirtual throws, the slot stays null and the next call
			// repeats the lookup.
			callSites[10] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[10];
	}

	/**
	 * Slot 15, with names from StringDecoderC.
	 */
	private static Object bindCallSite15(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[15] == null)
		{
			callSites[15] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[15];
	}

	/**
	 * Slot 8, with names from StringDecoderA.
	 */
	private static Object bindCallSite8(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[8] == null)
		{
			// The lookup is this class's own, so the named method must be accessible from
			// VorbisInfo.
			callSites[8] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[8];
	}

	/**
	 * Slot 3, with names from StringDecoderA.
	 */
	private static Object bindCallSite3(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[3] == null)
		{
			callSites[3] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[3];
	}

	/**
	 * Slot 11, with names from StringDecoderB.
	 */
	private static Object bindCallSite11(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[11] == null)
		{
			callSites[11] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[11];
	}

	/**
	 * Slot 13, with names from StringDecoderC.
	 */
	private static Object bindCallSite13(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[13] == null)
		{
			callSites[13] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[13];
	}

	/**
	 * Slot 14, with names from StringDecoderA.
	 */
	private static Object bindCallSite14(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[14] == null)
		{
			callSites[14] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[14];
	}

	/**
	 * Slot 6, with names from StringDecoderA.
	 */
	private static Object bindCallSite6(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[6] == null)
		{
			callSites[6] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[6];
	}

	/**
	 * Slot 1, with names from StringDecoderB.
	 */
	private static Object bindCallSite1(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[1] == null)
		{
			callSites[1] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[1];
	}

	/**
	 * Slot 7, with names from StringDecoderC.
	 */
	private static Object bindCallSite7(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[7] == null)
		{
			callSites[7] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[7];
	}

	/**
	 * Slot 0, with names from StringDecoderB.
	 */
	private static Object bindCallSite0(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[0] == null)
		{
			callSites[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[0];
	}

	/**
	 * Slot 4, with names from StringTable.
	 */
	private static Object bindCallSite4(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[4] == null)
		{
			callSites[4] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[4];
	}

	/**
	 * Slot 12, with names from StringDecoderA.
	 */
	private static Object bindCallSite12(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[12] == null)
		{
			callSites[12] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[12];
	}

	/**
	 * Slot 2, with names from StringDecoderB.
	 */
	private static Object bindCallSite2(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[16];
		}
		if (callSites[2] == null)
		{
			callSites[2] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[2];
	}

	/**
	 * Shared by all sixteen bindCallSite methods. volatile makes the array reference visible
	 * across threads once it is created, while writes to its slots are plain element stores.
	 */
	private static transient volatile Object[] callSites;

	// Holds a lazily linked value or the linkage error raised while linking it, one cell per call site.
	private static final class CallSiteLinker
	{
		/**
		 * The linked object: a CallSite in the call-site cells, a MethodHandle in the bootstrap
		 * cells.
		 */
		final Object value;

		/**
		 * Non-null only when linking failed; value is then null, and get rethrows this error.
		 */
		final LinkageError error;

		/**
		 * 74 cells, indices 0 to 73, each owned by exactly one helper below; a cell stays null
		 * until that helper's first call.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<CallSiteLinker>(74);

		CallSiteLinker(Object value, LinkageError error)
		{
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet installs a result only into an empty cell, and the re-read returns
		 * whichever result won. Threads racing on first use therefore all proceed with the same
		 * stored outcome, whether success or error.
		 */
		static CallSiteLinker keep(int cell, Object value, LinkageError error)
		{
			cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
			return cells.get(cell);
		}

		Object get()
		{
			// A stored error is thrown again on every call, so linking is never retried for that
			// cell.
			if (error != null)
			{
				throw error;
			}
			return value;
		}

		/**
		 * Runs a bootstrap handle with (lookup, name, type) and checks its result before the
		 * caller caches it.
		 */
		static Object site(java.lang.invoke.MethodHandle constructor, Object... arguments)
		{
			try
			{
				// invokeWithArguments adapts the arguments to the handle's type, so the Lookup is
				// accepted where bootstrapType declares Object.
				Object site = constructor.invokeWithArguments(arguments);
				// Both checks throw runtime exceptions inside the try, so the catch below wraps
				// them in BootstrapMethodError, which callers catch as a LinkageError and store.
				if (site instanceof java.lang.invoke.CallSite == false)
				{
					throw new ClassCastException();
				}
				// arguments[2] is the signature passed by the wrapper; the target must have
				// exactly that type for the wrapper's invokeExact to succeed.
				if (((java.lang.invoke.CallSite)site).getTarget().type().equals(arguments[2]) == false)
				{
					throw new java.lang.invoke.WrongMethodTypeException();
				}
				return site;
			}
			catch (Error badResult)
			{
				// Errors, LinkageErrors included, pass through unwrapped; every other Throwable
				// becomes a BootstrapMethodError with the original as its cause.
				throw badResult;
			}
			catch (Throwable ex)
			{
				throw new BootstrapMethodError(ex);
			}
		}

		/**
		 * Runs a bootstrap that yields a value instead of a call site. The handle must take at
		 * least two parameters with a Lookup first; otherwise the BootstrapMethodError thrown
		 * here, being an Error, leaves through the first catch unwrapped.
		 */
		static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments)
		{
			try
			{
				if (bootstrap.type().parameterCount() >= 2 == false || bootstrap.type().parameterType(0) == java.lang.invoke.MethodHandles.Lookup.class == false)
				{
					throw new BootstrapMethodError();
				}
				// The result passes through an identity handle for the class in arguments[2], so
				// the generic invoke converts it to that type; a value that does not convert
				// raises an exception, which is then wrapped.
				return java.lang.invoke.MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			}
			catch (Error badResult)
			{
				throw badResult;
			}
			catch (Throwable ex)
			{
				throw new BootstrapMethodError(ex);
			}
		}

		/**
		 * Turns a reflective lookup exception into a LinkageError subclass, so bootstrap cells
		 * store an Error just as the call-site cells do.
		 */
		static LinkageError failure(ReflectiveOperationException lookup)
		{
			// A LinkageError cause is returned as is, without a new wrapper.
			if (lookup.getCause() instanceof LinkageError)
			{
				return (LinkageError)lookup.getCause();
			}
			// IncompatibleClassChangeError is the fallback, for example for
			// ClassNotFoundException; the three checks below pick a more specific type, and the
			// last match wins.
			LinkageError average = new IncompatibleClassChangeError(lookup.getMessage());
			if (lookup instanceof IllegalAccessException)
			{
				average = new IllegalAccessError(lookup.getMessage());
			}
			if (lookup instanceof NoSuchMethodException)
			{
				average = new NoSuchMethodError(lookup.getMessage());
			}
			if (lookup instanceof NoSuchFieldException)
			{
				average = new NoSuchFieldError(lookup.getMessage());
			}
			// The cause becomes the underlying cause when there is one, otherwise the reflective
			// exception itself.
			average.initCause(lookup.getCause() == null ? lookup : lookup.getCause());
			return average;
		}

		/**
		 * Rethrows any Throwable, checked ones included, without declaring or wrapping it: the
		 * cast to T is unchecked after erasure and never fails. The RuntimeException return type
		 * only lets callers write throw pass(...), and the method never returns.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable crossTheThrow) throws T
		{
			throw (T) crossTheThrow;
		}
	}

	/**
	 * Invokes the linked target with a Floor registry entry. Cell 0 holds the call site; on first
	 * use it is linked through floorBootstrap with a fresh lookup of this class, the empty name
	 * and floorSignature.
	 */
	private static void clearFloor(Floor look)
	{
		java.lang.invoke.CallSite site = null;
		// Checking the cell first means only the first call pays for linking; later calls go
		// straight to get().
		CallSiteLinker linker = CallSiteLinker.cells.get(0);
		if (linker == null)
		{
			try
			{
				// A LinkageError from floorBootstrap, including one it stored earlier, or from
				// site() ends up stored in cell 0, so this call and every later one throws it.
				linker = CallSiteLinker.keep(0, CallSiteLinker.site(floorBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", floorSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(0, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			// invokeExact needs the call's static type to equal floorSignature, (Floor)void; a
			// plain statement with no cast gives exactly that.
			site.getTarget().invokeExact(look);
		}
		catch (Throwable thrown)
		{
			// Any failure thrown by the target, or the stored linkage error, reaches the caller
			// unchanged.
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Finds, once, a static method of this class with bootstrapType and caches its handle in cell
	 * 1; a lookup failure is converted by failure() and cached instead.
	 */
	private static java.lang.invoke.MethodHandle floorBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(1);
		if (linker == null)
		{
			try
			{
				// findStatic resolves against VorbisInfo using a lookup created inside this class,
				// so private static methods of this class are reachable.
				linker = CallSiteLinker.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				// ReflectiveOperationException is not a LinkageError, so failure() converts it
				// before it is stored; get() below then throws it on this call and every later
				// one.
				linker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(1, null, bollix);
			}
		}
		// The cast holds because only handles returned by findStatic are ever stored as values in
		// cell 1.
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (Object, String, MethodType)Object, the shape of the bindCallSite methods; the lookup passed
	 * as the first argument fits the Object slot.
	 */
	private static java.lang.invoke.MethodType bootstrapType()
	{
		Class<?>[] parameters = new Class<?>[3];
		parameters[0] = Object.class;
		parameters[1] = String.class;
		parameters[2] = java.lang.invoke.MethodType.class;
		return java.lang.invoke.MethodType.methodType(Object.class, parameters);
	}

	/**
	 * (Floor)void: the type that the cell 0 site must have and that clearFloor invokes with.
	 */
	private static java.lang.invoke.MethodType floorSignature()
	{
		Class<?>[] parameters = new Class<?>[1];
		parameters[0] = Floor.class;
		return java.lang.invoke.MethodType.methodType(void.class, parameters);
	}

	/**
	 * Same linking scheme as clearFloor, using cell 2 for the site and cell 3 for its bootstrap,
	 * with type (PreProcessor)void.
	 */
	private static void clearResidue(PreProcessor look)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(2);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(2, CallSiteLinker.site(residueBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", residueSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(2, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(look);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 3 caches the bootstrap handle for the residue clear site; only clearResidue uses it.
	 */
	private static java.lang.invoke.MethodHandle residueBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(3);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(3, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(3, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(3, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (PreProcessor)void, matching the single argument clearResidue passes.
	 */
	private static java.lang.invoke.MethodType residueSignature()
	{
		Class<?>[] parameters = new Class<?>[1];
		parameters[0] = PreProcessor.class;
		return java.lang.invoke.MethodType.methodType(void.class, parameters);
	}

	/**
	 * Same scheme with cells 4 and 5 and type (Mapping)void; clear calls it once per live mapping.
	 */
	private static void clearMapping(Mapping look)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(4);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(4, CallSiteLinker.site(mappingBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", mappingSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(4, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(look);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 5 holds the bootstrap for clearMapping's site, looked up once like the others.
	 */
	private static java.lang.invoke.MethodHandle mappingBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(5);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(5, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(5, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(5, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (Mapping)void, matching clearMapping's invokeExact.
	 */
	private static java.lang.invoke.MethodType mappingSignature()
	{
		Class<?>[] parameters = new Class<?>[1];
		parameters[0] = Mapping.class;
		return java.lang.invoke.MethodType.methodType(void.class, parameters);
	}

	/**
	 * Same scheme with cells 6 and 7 and type (PostProcessor)void; clear calls it once per live
	 * psy entry.
	 */
	private static void clearPsy(PostProcessor look)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(6);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(6, CallSiteLinker.site(psyBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", psySignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(6, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(look);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 7 caches the bootstrap used only by clearPsy.
	 */
	private static java.lang.invoke.MethodHandle psyBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(7);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(7, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(7, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(7, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (PostProcessor)void, matching clearPsy's invokeExact.
	 */
	private static java.lang.invoke.MethodType psySignature()
	{
		Class<?>[] parameters = new Class<?>[1];
		parameters[0] = PostProcessor.class;
		return java.lang.invoke.MethodType.methodType(void.class, parameters);
	}

	/**
	 * Hands the reader, a byte array and two ints to the target linked in cell 8. parseHeader
	 * passes the buffer's samples, frameCount and channels, in that order.
	 */
	private static void setSource(BitReader bitReader, byte[] source, int bytes, int offset)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(8);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(8, CallSiteLinker.site(sourceBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", sourceSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(8, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			// The four arguments must match sourceSignature exactly, including the primitive int
			// types of the last two.
			site.getTarget().invokeExact(bitReader, source, bytes, offset);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 9 caches the bootstrap used only by setSource.
	 */
	private static java.lang.invoke.MethodHandle sourceBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(9);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(9, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(9, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(9, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (BitReader, byte[], int, int)void, in the same order setSource passes its arguments.
	 */
	private static java.lang.invoke.MethodType sourceSignature()
	{
		Class<?>[] parameters = new Class<?>[4];
		parameters[0] = BitReader.class;
		parameters[1] = byte[].class;
		parameters[2] = int.class;
		parameters[3] = int.class;
		return java.lang.invoke.MethodType.methodType(void.class, parameters);
	}

	/**
	 * Returns an int from the target in cell 10 for a reader and a bit width; parseHeader calls it
	 * with 8 for the packet type.
	 */
	private static int peekBits(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(10);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(10, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(10, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			// The (int) cast gives the call the return type int required by bitsSignature;
			// invokeExact would otherwise see a different type and fail.
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 11 caches one bootstrap handle shared by every int-returning reader helper; each of
	 * those helpers still links its own call site and stores it in its own cell.
	 */
	private static java.lang.invoke.MethodHandle bitsBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(11);
		if (linker == null)
		{
			try
			{
				// A failure here is cached in cell 11, so every reader that has not yet linked
				// receives the same error and stores it in its own cell.
				linker = CallSiteLinker.keep(11, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(11, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(11, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (BitReader, int)int, the shared type of every reader helper that returns an int.
	 */
	private static java.lang.invoke.MethodType bitsSignature()
	{
		Class<?>[] parameters = new Class<?>[2];
		parameters[0] = BitReader.class;
		parameters[1] = int.class;
		return java.lang.invoke.MethodType.methodType(int.class, parameters);
	}

	/**
	 * Hands the reader, an array and a count to the target in cell 12; parseHeader uses it for the
	 * six signature bytes.
	 */
	private static void readBytes(BitReader bitReader, byte[] readBuffer, int bytes)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(12);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(12, CallSiteLinker.site(bytesBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bytesSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(12, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(bitReader, readBuffer, bytes);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 13 caches the bootstrap shared by readBytes, readVendor and readComment.
	 */
	private static java.lang.invoke.MethodHandle bytesBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(13);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(13, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(13, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(13, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (BitReader, byte[], int)void, the shared type of the three byte-array helpers.
	 */
	private static java.lang.invoke.MethodType bytesSignature()
	{
		Class<?>[] parameters = new Class<?>[3];
		parameters[0] = BitReader.class;
		parameters[1] = byte[].class;
		parameters[2] = int.class;
		return java.lang.invoke.MethodType.methodType(void.class, parameters);
	}

	/**
	 * Called with 32 bits; parseHeader stores the result in version and rejects the packet unless
	 * it is 0. Cell 14.
	 */
	private static int readVersion(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(14);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(14, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(14, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Called with 8 bits for the channel count. Cell 15.
	 */
	private static int readChannels(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(15);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(15, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(15, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Called with 32 bits; parseHeader needs the result above 0 for the packet to pass. Cell 16.
	 */
	private static int readSampleRate(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(16);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(16, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(16, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * First of three 32-bit bitrate reads, made in the order maximum, nominal, minimum; the reader
	 * is sequential, so that order fixes which field each one gets. Cell 17.
	 */
	private static int readBitrateMaximum(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(17);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(17, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(17, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Second bitrate read, 32 bits, stored as bitrateNominal. Cell 18.
	 */
	private static int readBitrateNominal(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(18);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(18, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(18, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Third bitrate read, 32 bits, stored as bitrateMinimum. Cell 19.
	 */
	private static int readBitrateMinimum(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(19);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(19, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(19, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 4-bit exponent for the first block size. parseHeader shifts 1 by it, so a result of at least
	 * 3 is needed to reach the minimum of 8. Cell 20.
	 */
	private static int readBlocksize0(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(20);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(20, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(20, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 4-bit exponent for the second block size, which must give a size no smaller than the first.
	 * Cell 21.
	 */
	private static int readBlocksize1(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(21);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(21, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(21, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 1-bit flag read last in the identification header; only a result of 1 lets the packet
	 * succeed. Cell 22.
	 */
	private static int readFramingFlag(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(22);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(22, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(22, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 32-bit vendor length; parseHeader treats a negative result, or one above frameCount, as
	 * failure. Cell 23.
	 */
	private static int readVendorLength(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(23);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(23, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(23, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Passes the ChannelState to the target linked in cell 24; parseHeader calls it when the
	 * vendor length is out of range.
	 */
	private static void clearComments(ChannelState vc)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(24);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(24, CallSiteLinker.site(commentsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", commentsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(24, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(vc);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 25 caches the bootstrap shared by the four helpers that take a ChannelState.
	 */
	private static java.lang.invoke.MethodHandle commentsBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(25);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(25, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(25, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(25, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (ChannelState)void, the shared type of the four comment clear helpers.
	 */
	private static java.lang.invoke.MethodType commentsSignature()
	{
		Class<?>[] parameters = new Class<?>[1];
		parameters[0] = ChannelState.class;
		return java.lang.invoke.MethodType.methodType(void.class, parameters);
	}

	/**
	 * Uses the byte-array type in cell 26; parseHeader passes the vendor length as the third
	 * argument, so exactly that many bytes are requested into an array one byte longer.
	 */
	private static void readVendor(BitReader opb, byte[] buffer, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(26);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(26, CallSiteLinker.site(bytesBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bytesSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(26, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(opb, buffer, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 32-bit comment count; parseHeader accepts 0 up to frameCount / 4. Cell 27.
	 */
	private static int readCommentCount(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(27);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(27, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(27, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 28; called with cs when the comment count is out of range, before any comment array
	 * exists.
	 */
	private static void clearCommentCount(ChannelState vc)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(28);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(28, CallSiteLinker.site(commentsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", commentsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(28, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(vc);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 32-bit length, read once per comment before that comment's bytes. Cell 29.
	 */
	private static int readCommentLength(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(29);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(29, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(29, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 30; called with cs when one comment length is out of range, after earlier comments have
	 * been stored.
	 */
	private static void clearCommentLength(ChannelState vc)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(30);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(30, CallSiteLinker.site(commentsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", commentsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(30, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(vc);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 31; the third argument is the comment length just checked, and the target array is one
	 * byte longer.
	 */
	private static void readComment(BitReader opb, byte[] buffer, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(31);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(31, CallSiteLinker.site(bytesBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bytesSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(31, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(opb, buffer, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 1-bit flag closing the comment header; only a result of 1 returns success. Cell 32.
	 */
	private static int readFramingBit(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(32);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(32, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(32, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 33; called with cs when the comment framing bit is not 1, after all comments were read.
	 */
	private static void clearCommentFraming(ChannelState vc)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(33);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(33, CallSiteLinker.site(commentsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", commentsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(33, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			site.getTarget().invokeExact(vc);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 8-bit field; parseHeader adds one, so a stored 0 means one codebook. Cell 34.
	 */
	private static int readCodebookCount(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(34);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(34, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(34, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Hands a new Codebook and the shared reader to the target in cell 35; parseHeader treats any
	 * non-zero result as failure.
	 */
	private static int readCodebook(Codebook c, BitReader opb)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(35);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(35, CallSiteLinker.site(codebookBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", codebookSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(35, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			// The argument order, codebook then reader, and the (int) cast must match
			// codebookSignature for invokeExact to accept the call.
			return (int)site.getTarget().invokeExact(c, opb);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 36 caches the bootstrap used only by readCodebook.
	 */
	private static java.lang.invoke.MethodHandle codebookBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(36);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(36, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(36, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(36, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (Codebook, BitReader)int, with the codebook first.
	 */
	private static java.lang.invoke.MethodType codebookSignature()
	{
		Class<?>[] parameters = new Class<?>[2];
		parameters[0] = Codebook.class;
		parameters[1] = BitReader.class;
		return java.lang.invoke.MethodType.methodType(int.class, parameters);
	}

	/**
	 * 6-bit field; parseHeader adds one. Cell 37.
	 */
	private static int readResidueCount(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(37);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(37, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(37, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 16-bit residue type; parseHeader accepts only 0. Cell 38.
	 */
	private static int readResidueType(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(38);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(38, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(38, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * (PreProcessor)Object through cell 39; a null return is how a failed residue setup shows up
	 * in parseHeader.
	 */
	private static Object createResidue(PreProcessor look)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(39);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(39, CallSiteLinker.site(residueSetupBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", residueSetupSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(39, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (Object)site.getTarget().invokeExact(look);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 40 caches the bootstrap used only by createResidue.
	 */
	private static java.lang.invoke.MethodHandle residueSetupBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(40);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(40, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(40, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(40, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (PreProcessor)Object; the setup result is stored untyped in residues.
	 */
	private static java.lang.invoke.MethodType residueSetupSignature()
	{
		Class<?>[] parameters = new Class<?>[1];
		parameters[0] = PreProcessor.class;
		return java.lang.invoke.MethodType.methodType(Object.class, parameters);
	}

	/**
	 * 6-bit field; parseHeader adds one. Cell 41.
	 */
	private static int readMappingCount(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(41);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(41, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(41, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 16-bit mapping type; parseHeader accepts 0 or 1. Cell 42.
	 */
	private static int readMappingType(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(42);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(42, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(42, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Passes the registry entry, this object and the shared reader to the target in cell 43; a
	 * null return fails the setup header.
	 */
	private static Object createMapping(Mapping look, VorbisInfo vi, BitReader opb)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(43);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(43, CallSiteLinker.site(mappingSetupBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", mappingSetupSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(43, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (Object)site.getTarget().invokeExact(look, vi, opb);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 44 caches the bootstrap used only by createMapping.
	 */
	private static java.lang.invoke.MethodHandle mappingSetupBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(44);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(44, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(44, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(44, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (Mapping, VorbisInfo, BitReader)Object, in the order createMapping passes its arguments.
	 */
	private static java.lang.invoke.MethodType mappingSetupSignature()
	{
		Class<?>[] parameters = new Class<?>[3];
		parameters[0] = Mapping.class;
		parameters[1] = VorbisInfo.class;
		parameters[2] = BitReader.class;
		return java.lang.invoke.MethodType.methodType(Object.class, parameters);
	}

	/**
	 * 6-bit field; parseHeader adds one. Cell 45.
	 */
	private static int readPsyCount(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(45);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(45, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(45, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 16-bit psy type; parseHeader accepts 0, 1 or 2. Cell 46.
	 */
	private static int readPsyType(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(46);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(46, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(46, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Passes the registry entry, this object and the reader to the target in cell 47; a null
	 * return fails the setup header.
	 */
	private static Object createPsy(PostProcessor look, VorbisInfo vi, BitReader opb)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(47);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(47, CallSiteLinker.site(psySetupBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", psySetupSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(47, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (Object)site.getTarget().invokeExact(look, vi, opb);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 48 caches the bootstrap used only by createPsy.
	 */
	private static java.lang.invoke.MethodHandle psySetupBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(48);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(48, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(48, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(48, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (PostProcessor, VorbisInfo, BitReader)Object, in the order createPsy passes its arguments.
	 */
	private static java.lang.invoke.MethodType psySetupSignature()
	{
		Class<?>[] parameters = new Class<?>[3];
		parameters[0] = PostProcessor.class;
		parameters[1] = VorbisInfo.class;
		parameters[2] = BitReader.class;
		return java.lang.invoke.MethodType.methodType(Object.class, parameters);
	}

	/**
	 * 6-bit field; parseHeader adds one. Cell 49.
	 */
	private static int readFloorCount(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(49);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(49, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(49, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 16-bit floor type; parseHeader accepts only 0. Cell 50.
	 */
	private static int readFloorType(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(50);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(50, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(50, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Passes the registry entry, this object and the reader to the target in cell 51; a null
	 * return fails the setup header.
	 */
	private static Object createFloor(Floor look, VorbisInfo vi, BitReader opb)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(51);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(51, CallSiteLinker.site(floorSetupBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", floorSetupSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(51, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (Object)site.getTarget().invokeExact(look, vi, opb);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 52 caches the bootstrap used only by createFloor.
	 */
	private static java.lang.invoke.MethodHandle floorSetupBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(52);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(52, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(52, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(52, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (Floor, VorbisInfo, BitReader)Object, in the order createFloor passes its arguments.
	 */
	private static java.lang.invoke.MethodType floorSetupSignature()
	{
		Class<?>[] parameters = new Class<?>[3];
		parameters[0] = Floor.class;
		parameters[1] = VorbisInfo.class;
		parameters[2] = BitReader.class;
		return java.lang.invoke.MethodType.methodType(Object.class, parameters);
	}

	/**
	 * 6-bit field; parseHeader adds one. Cell 53.
	 */
	private static int readModeCount(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(53);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(53, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(53, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 1-bit block flag, stored in the mode unchecked. Cell 54.
	 */
	private static int readModeBlockFlag(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(54);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(54, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(54, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 16-bit window type; parseHeader rejects any value above 0. Cell 55.
	 */
	private static int readModeWindowType(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(55);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(55, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(55, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 16-bit transform type; parseHeader rejects any value above 0. Cell 56.
	 */
	private static int readModeTransformType(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(56);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(56, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(56, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 8-bit mapping index; parseHeader requires it to be below floorCount. Cell 57.
	 */
	private static int readModeMapping(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(57);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(57, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(57, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * 1-bit flag closing the setup header; any value other than 1 clears all tables. Cell 58.
	 */
	private static int readEndFramingBit(BitReader opb, int bits)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(58);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(58, CallSiteLinker.site(bitsBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", bitsSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(58, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (int)site.getTarget().invokeExact(opb, bits);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Turns the builder assembled by toString into the returned String through the target in cell
	 * 59.
	 */
	private static String buildString(StringBuilder builder)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(59);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(59, CallSiteLinker.site(stringBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", stringSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(59, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (java.lang.String)site.getTarget().invokeExact(builder);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 60 caches the bootstrap used only by buildString.
	 */
	private static java.lang.invoke.MethodHandle stringBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(60);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(60, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(60, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(60, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (StringBuilder)String, matching the cast in buildString's invokeExact.
	 */
	private static java.lang.invoke.MethodType stringSignature()
	{
		Class<?>[] parameters = new Class<?>[1];
		parameters[0] = StringBuilder.class;
		return java.lang.invoke.MethodType.methodType(String.class, parameters);
	}

	/**
	 * Outermost append in toString, adding bitrateMinimum; its result goes straight to
	 * buildString. Cell 61.
	 */
	private static StringBuilder appendObject(StringBuilder builder, Object object)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(61);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(61, CallSiteLinker.site(appendObjectBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendObjectSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(61, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, object);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 62 caches the bootstrap shared by the six Object appenders, in cells 61, 65, 67, 69, 71
	 * and 73.
	 */
	private static java.lang.invoke.MethodHandle appendObjectBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(62);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(62, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(62, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(62, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (StringBuilder, Object)StringBuilder; the boxed Integer is passed under its declared type,
	 * Object.
	 */
	private static java.lang.invoke.MethodType appendObjectSignature()
	{
		Class<?>[] parameters = new Class<?>[2];
		parameters[0] = StringBuilder.class;
		parameters[1] = Object.class;
		return java.lang.invoke.MethodType.methodType(StringBuilder.class, parameters);
	}

	/**
	 * Appends the decoded string that precedes bitrateMinimum; its result is passed to the next
	 * outer call. Cell 63.
	 */
	private static StringBuilder appendString(StringBuilder builder, String string)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(63);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(63, CallSiteLinker.site(appendStringBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendStringSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(63, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, string);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 64 caches the bootstrap shared by the five String appenders, in cells 63, 66, 68, 70
	 * and 72.
	 */
	private static java.lang.invoke.MethodHandle appendStringBootstrap()
	{
		CallSiteLinker linker = CallSiteLinker.cells.get(64);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(64, java.lang.invoke.MethodHandles.lookup().findStatic(VorbisInfo.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException lookup)
			{
				linker = CallSiteLinker.keep(64, null, CallSiteLinker.failure(lookup));
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(64, null, bollix);
			}
		}
		return (java.lang.invoke.MethodHandle)linker.get();
	}

	/**
	 * (StringBuilder, String)StringBuilder for the decoded strings.
	 */
	private static java.lang.invoke.MethodType appendStringSignature()
	{
		Class<?>[] parameters = new Class<?>[2];
		parameters[0] = StringBuilder.class;
		parameters[1] = String.class;
		return java.lang.invoke.MethodType.methodType(StringBuilder.class, parameters);
	}

	/**
	 * Appends bitrateNominal. Cell 65.
	 */
	private static StringBuilder appendObject2(StringBuilder builder, Object object)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(65);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(65, CallSiteLinker.site(appendObjectBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendObjectSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(65, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, object);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Appends the decoded string that precedes bitrateNominal. Cell 66.
	 */
	private static StringBuilder appendString2(StringBuilder builder, String string)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(66);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(66, CallSiteLinker.site(appendStringBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendStringSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(66, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, string);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Appends bitrateMaximum. Cell 67.
	 */
	private static StringBuilder appendObject3(StringBuilder builder, Object object)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(67);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(67, CallSiteLinker.site(appendObjectBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendObjectSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(67, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, object);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Appends the decoded string that precedes bitrateMaximum. Cell 68.
	 */
	private static StringBuilder appendString3(StringBuilder builder, String string)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(68);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(68, CallSiteLinker.site(appendStringBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendStringSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(68, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, string);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Appends sampleRate. Cell 69.
	 */
	private static StringBuilder appendObject4(StringBuilder builder, Object object)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(69);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(69, CallSiteLinker.site(appendObjectBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendObjectSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(69, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, object);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Appends the decoded string that precedes sampleRate. Cell 70.
	 */
	private static StringBuilder appendString4(StringBuilder builder, String string)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(70);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(70, CallSiteLinker.site(appendStringBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendStringSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(70, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, string);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Appends channels. Cell 71.
	 */
	private static StringBuilder appendObject5(StringBuilder builder, Object object)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(71);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(71, CallSiteLinker.site(appendObjectBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendObjectSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(71, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, object);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Appends the decoded string that precedes channels. Cell 72.
	 */
	private static StringBuilder appendString5(StringBuilder builder, String string)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(72);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(72, CallSiteLinker.site(appendStringBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendStringSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(72, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, string);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Innermost append in toString, adding version to the freshly seeded builder; cell 73 is the
	 * highest of the 74 cells.
	 */
	private static StringBuilder appendObject6(StringBuilder builder, Object object)
	{
		java.lang.invoke.CallSite site = null;
		CallSiteLinker linker = CallSiteLinker.cells.get(73);
		if (linker == null)
		{
			try
			{
				linker = CallSiteLinker.keep(73, CallSiteLinker.site(appendObjectBootstrap(), java.lang.invoke.MethodHandles.lookup(), "", appendObjectSignature()), null);
			}
			catch (LinkageError bollix)
			{
				linker = CallSiteLinker.keep(73, null, bollix);
			}
		}
		try
		{
			site = (java.lang.invoke.CallSite)linker.get();
			return (StringBuilder)site.getTarget().invokeExact(builder, object);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinker.pass(thrown);
		}
	}
}
