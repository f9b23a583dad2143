// Built-in data set of the chat backend stand-in (server.js): stickers, chat backgrounds and
// country codes, and the small files its CDN paths serve (solid-colour PNGs, sticker zips),
// generated on request so nothing is shipped or fetched.
'use strict';
const zlib = require('zlib');
const crypto = require('crypto');

const APP_ID = 1;

// The sticker sets the lists carry; each zip holds a folder named after the set with its images.
const STICKERS = [
  { id: 1, name: 'smile', default: true, type: 0 },
  { id: 2, name: 'cats', default: false, type: 0 },
  { id: 3, name: 'party', default: false, type: 1 },
];
const STICKER_IMAGES = 4;

const BACKGROUNDS = [1, 2, 3];

// Newest build the check-update call knows, and the oldest one it still lets run without forcing.
const APP_VERSION = { latestBuild: 1, minBuild: 0 };

const COUNTRIES = [
  ['84', 'VN', 'Vietnam'],
  ['1', 'US', 'United States'],
  ['44', 'GB', 'United Kingdom'],
  ['65', 'SG', 'Singapore'],
  ['81', 'JP', 'Japan'],
];

function stickers(base) {
  return STICKERS.map((s) => ({
    id: s.id,
    name: s.name,
    zip: `${base}/stickers/${s.name}.zip`,
    app_id: APP_ID,
    thump: `${base}/sticker-image/thumb_${s.id}.png`,
    default: s.default,
    type: s.type,
    intro_url: null,
  }));
}

function backgrounds(base) {
  return BACKGROUNDS.map((id) => ({ id, url: `${base}/backgrounds/${id}.png` }));
}

function countries(base) {
  return COUNTRIES.map(([code, iso, name]) => ({
    CountryCode: code,
    Country: { Iso2: iso, Name: name, Logo: `${base}/flags/${iso}.png`, CountryCodes: code },
  }));
}

// A size x size PNG in one colour taken from the name, so each path gives its own stable image.
function png(name, size = 32) {
  const [r, g, b] = crypto.createHash('md5').update(name).digest();
  const row = Buffer.alloc(1 + size * 3);
  for (let x = 0; x < size; x++) row.set([r, g, b], 1 + x * 3);
  const chunk = (type, body) => {
    const len = Buffer.alloc(4);
    len.writeUInt32BE(body.length);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(zlib.crc32(Buffer.concat([Buffer.from(type), body])));
    return Buffer.concat([len, Buffer.from(type), body, crc]);
  };
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0);
  ihdr.writeUInt32BE(size, 4);
  ihdr.set([8, 2, 0, 0, 0], 8); // 8-bit RGB
  return Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))),
    chunk('IEND', Buffer.alloc(0)),
  ]);
}

// A zip with stored (uncompressed) entries; a name ending in "/" is a folder.
function zip(entries) {
  const locals = [];
  const centrals = [];
  let offset = 0;
  for (const { name, data } of entries) {
    const fname = Buffer.from(name);
    const crc = zlib.crc32(data);
    const head = Buffer.alloc(30);
    head.writeUInt32LE(0x04034b50, 0);
    head.writeUInt16LE(20, 4);
    head.writeUInt16LE(33, 12); // 1980-01-01
    head.writeUInt32LE(crc, 14);
    head.writeUInt32LE(data.length, 18);
    head.writeUInt32LE(data.length, 22);
    head.writeUInt16LE(fname.length, 26);
    const central = Buffer.alloc(46);
    central.writeUInt32LE(0x02014b50, 0);
    central.writeUInt16LE(20, 4);
    central.writeUInt16LE(20, 6);
    central.writeUInt16LE(33, 14);
    central.writeUInt32LE(crc, 16);
    central.writeUInt32LE(data.length, 20);
    central.writeUInt32LE(data.length, 24);
    central.writeUInt16LE(fname.length, 28);
    central.writeUInt32LE(offset, 42);
    locals.push(head, fname, data);
    centrals.push(central, fname);
    offset += head.length + fname.length + data.length;
  }
  const dir = Buffer.concat(centrals);
  const end = Buffer.alloc(22);
  end.writeUInt32LE(0x06054b50, 0);
  end.writeUInt16LE(entries.length, 8);
  end.writeUInt16LE(entries.length, 10);
  end.writeUInt32LE(dir.length, 12);
  end.writeUInt32LE(offset, 16);
  return Buffer.concat([...locals, dir, end]);
}

// The CDN files behind the URLs above (and sticker images by name), or null for an unknown path.
function cdnFile(path) {
  let m = /^\/stickers\/([^/]+)\.zip$/.exec(path);
  if (m) {
    const set = STICKERS.find((s) => s.name === m[1]);
    if (!set) return null;
    const files = [{ name: `${set.name}/`, data: Buffer.alloc(0) }];
    for (let i = 1; i <= STICKER_IMAGES; i++) {
      files.push({ name: `${set.name}/${i}.png`, data: png(`${set.name}/${i}`) });
    }
    return { type: 'application/zip', body: zip(files) };
  }
  m = /^\/(sticker-image|backgrounds|flags)\/([^/]+)$/.exec(path);
  if (m) return { type: 'image/png', body: png(m[2]) };
  return null;
}

module.exports = { APP_VERSION, STICKERS, stickers, backgrounds, countries, cdnFile };
