"""Writes a plain placeholder PNG: one solid shape (a filled rectangle, or a circle with 'circle').

placeholder.py OUT.png WIDTH HEIGHT RRGGBB [circle]
"""
import struct
import sys
import zlib


def png(path, w, h, rgb, circle=False):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    rows = []
    for y in range(h):
        row = bytearray(b'\x00')
        for x in range(w):
            inside = not circle or ((x - w / 2 + .5) ** 2 / (w / 2) ** 2
                                    + (y - h / 2 + .5) ** 2 / (h / 2) ** 2) <= 1
            row += bytes((r, g, b, 255) if inside else (0, 0, 0, 0))
        rows.append(bytes(row))

    def chunk(kind, data):
        return (struct.pack('>I', len(data)) + kind + data
                + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff))

    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(b''.join(rows))) + chunk(b'IEND', b''))


if __name__ == '__main__':
    png(sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), sys.argv[4], 'circle' in sys.argv[5:])
